/*
 * Binds the four fields of an AppCertificate into an insert-or-replace statement on
 * app_certificate, so a new row that clashes on a unique key of that table replaces the old row
 * instead of failing.
 */
package evreza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import vehicle.key.AppCertificate;

public final class AppCertificateInsertionAdapter extends EntityInsertionAdapter<AppCertificate> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `app_certificate` (`gid`,`certificateId`,`certificate`,`privateKey`) VALUES (?,?,?,?)";
    }

    protected AppCertificateInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AppCertificate appCertificate) {
        // Each field is bound by position to match the column list in createQuery, and each null
        // check turns a null field into SQL NULL.
        String gid = appCertificate.gid;
        if (gid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gid);
        }
        String certificateId = appCertificate.certificateId;
        if (certificateId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, certificateId);
        }
        String certificate = appCertificate.certificate;
        if (certificate == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, certificate);
        }
        // privateKey is the only byte field and is stored as a blob, while the other three are
        // stored as text.
        byte[] privateKey = appCertificate.privateKey;
        if (privateKey == null) {
            statement.bindNull(4);
        } else {
            statement.bindBlob(4, privateKey);
        }
    }
}
