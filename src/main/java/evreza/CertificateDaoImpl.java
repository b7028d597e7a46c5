/*
 * Implements the EvreZaDao operations on one RoomDatabase over three tables: app_certificate,
 * vehicle_certificate and digital_key_package_table. The get methods bind their arguments into a
 * pooled RoomSQLiteQuery and pass it to a Callable, which Single.fromCallable runs on
 * subscription, while countDigitalKeys queries at once on the caller's thread. Writes run
 * synchronously, each inside its own transaction. They use insertion adapters or shared delete
 * statements that the constructor builds once and later calls reuse.
 */
package evreza;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import vehicle.key.AppCertificate;

public final class CertificateDaoImpl implements EvreZaDao {
    /**
     * Shared with the query Callables, which reach it through their dao field when they run.
     */
    public final RoomDatabase database;
    public final EvreZaPackageInsertionAdapter evreZaPackageInsertionAdapter;
    public final AppCertificateInsertionAdapter appCertificateInsertionAdapter;
    public final VehicleCertificateInsertionAdapter vehicleCertificateInsertionAdapter;
    public final EvreZaPackageDeleteQuery evreZaPackageDeleteQuery;
    public final AppCertificateDeleteQuery appCertificateDeleteQuery;

    public CertificateDaoImpl(RoomDatabase database) {
        this.database = database;
        evreZaPackageInsertionAdapter = new EvreZaPackageInsertionAdapter(database);
        appCertificateInsertionAdapter = new AppCertificateInsertionAdapter(database);
        vehicleCertificateInsertionAdapter = new VehicleCertificateInsertionAdapter(database);
        evreZaPackageDeleteQuery = new EvreZaPackageDeleteQuery(database);
        appCertificateDeleteQuery = new AppCertificateDeleteQuery(database);
    }

    @Override
    public final Single<VehicleCertificate> getVehicle(String vin) {
        // Acquired with one argument slot; a null vin binds SQL NULL, and since NULL == NULL is
        // not true in SQL, such a call matches no row and the Single fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from vehicle_certificate WHERE vin == ?", 1);
        if (vin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, vin);
        }
        VehicleCertificateQuery callable = new VehicleCertificateQuery(this, query);
        // The query runs when the Single is subscribed to
        return Single.fromCallable(callable);
    }

    @Override
    public final int deleteCertificate(String gid) {
        RoomDatabase db = database;
        // Checked before the shared statement is acquired, so a failed check leaves the statement
        // untaken.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteQuery = appCertificateDeleteQuery;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        if (gid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gid);
        }
        // Binding happens before the transaction opens; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        db.beginTransaction();
        int deletedRows;
        try {
            deletedRows = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction ends, even on failure, so the next caller can reuse
            // the same compiled statement.
            deleteQuery.release(statement);
        }
        // The number of rows removed, which is 0 when no row has that gid.
        return deletedRows;
    }

    @Override
    public final Single<AppCertificate> getCertificate(String gid) {
        // Uses the same deferred pattern as getVehicle, so an unknown gid makes the Single fail
        // with EmptyResultSetException.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM app_certificate WHERE gid == ?", 1);
        if (gid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gid);
        }
        AppCertificateQuery callable = new AppCertificateQuery(this, query);
        return Single.fromCallable(callable);
    }

    @Override
    public final Single<List<EvreZaRow>> getDigitalKeys(String certId) {
        // Unlike the certificate lookups, no match here yields an empty list rather than an error.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM digital_key_package_table WHERE certId == ?", 1);
        if (certId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, certId);
        }
        EvreZaPackageQuery callable = new EvreZaPackageQuery(this, query);
        return Single.fromCallable(callable);
    }

    @Override
    public final void insertEvreZa(EvreZaRow key) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        // Insert-or-replace inside a transaction: a row that clashes on a key overwrites the old
        // one, and an exception rolls the insert back.
        db.beginTransaction();
        try {
            evreZaPackageInsertionAdapter.insert(key);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Single<List<EvreZaRow>> getDigitalKeysForVin(String certId, String vin) {
        // Both arguments must match; a null in either binds SQL NULL, which never compares equal,
        // so the list comes back empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM digital_key_package_table WHERE certId == ? AND vin == ?", 2);
        if (certId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, certId);
        }
        if (vin == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, vin);
        }
        EvreZaPackageByCertIdAndVinQuery callable = new EvreZaPackageByCertIdAndVinQuery(this, query);
        return Single.fromCallable(callable);
    }

    @Override
    public final void insertCertificate(AppCertificate certificate) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Follows the same transaction pattern as insertEvreZa, through the app_certificate
            // adapter.
            appCertificateInsertionAdapter.insert(certificate);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void insertVehicle(VehicleCertificate vehicle) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            vehicleCertificateInsertionAdapter.insert(vehicle);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void deleteDigitalKeys(String certId) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteQuery = evreZaPackageDeleteQuery;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        statement.bindString(1, certId);
        db.beginTransaction();
        try {
            // The affected row count is discarded here, unlike in deleteCertificate.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteQuery.release(statement);
        }
    }

    @Override
    public final int countDigitalKeys(String certId) {
        // Runs immediately on the calling thread instead of through a Single.
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM digital_key_package_table WHERE certId == ?", 1);
        query.bindString(1, certId);
        Cursor cursor = database.query(query, (CancellationSignal) null);
        try {
            // COUNT(*) yields one row, so the 0 fallback applies only if the cursor has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // Released right after use, because no Callable holds on to this query.
            query.release();
        }
    }
}
