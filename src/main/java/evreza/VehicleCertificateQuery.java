/*
 * Runs the vin lookup on vehicle_certificate that CertificateDaoImpl.getVehicle binds, at the time
 * call is invoked, and maps the first row to a VehicleCertificate.
 */
package evreza;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class VehicleCertificateQuery implements Callable<VehicleCertificate> {
    public final CertificateDaoImpl dao;
    public final RoomSQLiteQuery query;

    public VehicleCertificateQuery(CertificateDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.dao = daoImpl;
        this.query = query;
    }

    @Override
    public final VehicleCertificate call() throws Exception {
        VehicleCertificate vehicleCertificate;
        Cursor cursor = this.dao.database.query(this.query, (CancellationSignal) null);
        try {
            // Columns are found by name, and a missing one throws before any row is read.
            int vinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            int publicKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
            int digestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digest");
            // Any rows after the first are ignored.
            if (cursor.moveToFirst()) {
                vehicleCertificate = new VehicleCertificate(cursor.isNull(vinIndex) ? null : cursor.getString(vinIndex), cursor.isNull(publicKeyIndex) ? null : cursor.getBlob(publicKeyIndex), cursor.isNull(digestIndex) ? null : cursor.getBlob(digestIndex));
            } else {
                vehicleCertificate = null;
            }
            if (vehicleCertificate != null) {
                return vehicleCertificate;
            }
            // Reached only when no row matched; Single.fromCallable delivers this exception as the
            // error.
            throw new EmptyResultSetException("Query returned empty result set: " + this.query.getSql());
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The pooled query is released only on finalization, so each call reuses the same bound
        // query.
        this.query.release();
    }
}
