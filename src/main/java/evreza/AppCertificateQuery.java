/*
 * Wraps a gid lookup on app_certificate, already bound by CertificateDaoImpl.getCertificate, as a
 * Callable, so the query runs only when call is invoked, such as when the returned Single is
 * subscribed to. It maps at most the first row to an AppCertificate and turns an empty result into
 * an error instead of a null.
 */
package evreza;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import vehicle.key.AppCertificate;

public final class AppCertificateQuery implements Callable<AppCertificate> {
    public final CertificateDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AppCertificateQuery(CertificateDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.dao = daoImpl;
        this.query = query;
    }

    @Override
    public final AppCertificate call() throws Exception {
        AppCertificate appCertificate;
        // Goes through the DAO's database, so the result reflects the table at call time, not when
        // this object was built.
        Cursor cursor = this.dao.database.query(this.query, (CancellationSignal) null);
        try {
            int gidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gid");
            int certificateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certificateId");
            int certificateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certificate");
            int privateKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privateKey");
            // Only the first row is mapped, and any later rows are ignored.
            if (cursor.moveToFirst()) {
                appCertificate = new AppCertificate(cursor.isNull(gidIndex) ? null : cursor.getString(gidIndex), cursor.isNull(certificateIdIndex) ? null : cursor.getString(certificateIdIndex), cursor.isNull(certificateIndex) ? null : cursor.getString(certificateIndex), cursor.isNull(privateKeyIndex) ? null : cursor.getBlob(privateKeyIndex));
            } else {
                appCertificate = null;
            }
            if (appCertificate != null) {
                return appCertificate;
            }
            // Reached only when no row matched; the exception carries the SQL text, and
            // Single.fromCallable passes it on as the error.
            throw new EmptyResultSetException("Query returned empty result set: " + this.query.getSql());
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The pooled query is handed back only when this object is finalized, so repeated calls
        // reuse the same bound query.
        this.query.release();
    }
}
