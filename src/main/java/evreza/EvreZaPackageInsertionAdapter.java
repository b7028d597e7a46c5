/*
 * Writes an EvreZaRow into digital_key_package_table with insert-or-replace, binding its nine
 * fields in the order of the column list.
 */
package evreza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EvreZaPackageInsertionAdapter extends EntityInsertionAdapter<EvreZaRow> {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores internal_id as NULL when version is 0 and as the value itself
        // otherwise, so version 0 gives NULL and version 5 gives 5.
        return "INSERT OR REPLACE INTO `digital_key_package_table` (`certId`,`vin`,`start_time`,`id`,`gid`,`type`,`presync_part`,`rest_of_it`,`internal_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    protected EvreZaPackageInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EvreZaRow evreZaRow) {
        String certificateId = evreZaRow.certificateId;
        if (certificateId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, certificateId);
        }
        String vin = evreZaRow.vin;
        if (vin == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, vin);
        }
        // The sequenceNumber field fills the start_time column, which the query classes read back
        // as startTime.
        statement.bindLong(3, evreZaRow.sequenceNumber);
        byte[] keyId = evreZaRow.id;
        if (keyId == null) {
            statement.bindNull(4);
        } else {
            statement.bindBlob(4, keyId);
        }
        byte[] ownerGid = evreZaRow.gid;
        if (ownerGid == null) {
            statement.bindNull(5);
        } else {
            statement.bindBlob(5, ownerGid);
        }
        // flags fills the type column, which the readers narrow back to a byte.
        statement.bindLong(6, evreZaRow.flags);
        byte[] presyncPart = evreZaRow.presyncPart;
        if (presyncPart == null) {
            statement.bindNull(7);
        } else {
            statement.bindBlob(7, presyncPart);
        }
        byte[] restOfIt = evreZaRow.restOfIt;
        if (restOfIt == null) {
            statement.bindNull(8);
        } else {
            statement.bindBlob(8, restOfIt);
        }
        // version is bound as a plain long, and the nullif in the statement decides whether it is
        // stored.
        statement.bindLong(9, evreZaRow.version);
    }
}
