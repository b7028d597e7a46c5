/*
 * Binds the vin, publicKey and digest of a VehicleCertificate into an insert-or-replace on
 * vehicle_certificate, so a row that clashes on a unique key is overwritten.
 */
package evreza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VehicleCertificateInsertionAdapter extends EntityInsertionAdapter<VehicleCertificate> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `vehicle_certificate` (`vin`,`publicKey`,`digest`) VALUES (?,?,?)";
    }

    protected VehicleCertificateInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, VehicleCertificate vehicleCertificate) {
        // vin is bound as text and the two byte arrays as blobs, and any null field becomes SQL
        // NULL at its position.
        String vin = vehicleCertificate.vin;
        if (vin == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, vin);
        }
        byte[] publicKey = vehicleCertificate.publicKey;
        if (publicKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, publicKey);
        }
        byte[] digest = vehicleCertificate.digest;
        if (digest == null) {
            statement.bindNull(3);
        } else {
            statement.bindBlob(3, digest);
        }
    }
}
