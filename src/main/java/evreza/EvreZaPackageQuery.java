/*
 * Reads every digital_key_package_table row with a given certId, using the query that
 * CertificateDaoImpl.getDigitalKeys binds in advance. The query executes only when call is
 * invoked, and each row is rebuilt as an EvreZaRow.
 */
package evreza;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the certId query when invoked and maps each row to a EvreZaRow. An empty result gives
 * an empty list, never an error.
 */
public final class EvreZaPackageQuery implements Callable<List<EvreZaRow>> {
    public final CertificateDaoImpl dao;
    public final RoomSQLiteQuery query;

    public EvreZaPackageQuery(CertificateDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.dao = daoImpl;
        this.query = query;
    }

    @Override
    public final List<EvreZaRow> call() throws Exception {
        // Queries the DAO's database at call time, so the rows reflect the table when the Single
        // is subscribed to.
        Cursor cursor = this.dao.database.query(this.query, (CancellationSignal) null);
        try {
            // Indexes are resolved by name once, before the loop; a missing column throws and the
            // finally block still closes the cursor.
            int certIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certId");
            int vinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int presyncPartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presync_part");
            int restOfItIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rest_of_it");
            int internalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "internal_id");
            // Sized to the cursor's row count so the list does not grow while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String certId = cursor.isNull(certIdIndex) ? null : cursor.getString(certIdIndex);
                String vin = cursor.isNull(vinIndex) ? null : cursor.getString(vinIndex);
                // Numeric columns are taken directly, while each text and blob column maps SQL
                // NULL to a Java null.
                long startTime = cursor.getLong(startTimeIndex);
                byte[] id = cursor.isNull(idIndex) ? null : cursor.getBlob(idIndex);
                byte[] gid = cursor.isNull(gidIndex) ? null : cursor.getBlob(gidIndex);
                // The type column goes through getShort and a byte cast, keeping only its low 8
                // bits; for example, 260 becomes 4.
                arrayList.add(new EvreZaRow(certId, vin, startTime, id, gid, (byte) cursor.getShort(typeIndex), cursor.isNull(presyncPartIndex) ? null : cursor.getBlob(presyncPartIndex), cursor.isNull(restOfItIndex) ? null : cursor.getBlob(restOfItIndex), cursor.getLong(internalIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The pooled query is released only on finalization, so every call reuses the same bound
        // query.
        this.query.release();
    }
}
