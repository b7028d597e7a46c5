/*
 * Reads the digital_key_package_table rows that match both a certId and a vin, using the query
 * that CertificateDaoImpl.getDigitalKeysForVin binds in advance. The rows come back as a list of
 * EvreZaRow.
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
 * Runs the certId-and-vin query when invoked and maps every row to a EvreZaRow. No match
 * yields an empty list rather than an error.
 */
public final class EvreZaPackageByCertIdAndVinQuery implements Callable<List<EvreZaRow>> {
    public final CertificateDaoImpl dao;
    public final RoomSQLiteQuery query;

    public EvreZaPackageByCertIdAndVinQuery(CertificateDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.dao = daoImpl;
        this.query = query;
    }

    @Override
    public final List<EvreZaRow> call() throws Exception {
        // Runs against the DAO's database at call time, so each subscription sees the table as it
        // is at that moment.
        Cursor cursor = this.dao.database.query(this.query, (CancellationSignal) null);
        try {
            // Indexes are looked up by column name, so table column order does not matter, but a
            // missing column throws before any row is read.
            int certIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certId");
            int vinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int presyncPartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presync_part");
            int restOfItIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rest_of_it");
            int internalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "internal_id");
            // The list is presized to the row count; it is raw-typed but holds only EvreZaRow.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String certId = cursor.isNull(certIdIndex) ? null : cursor.getString(certIdIndex);
                String vin = cursor.isNull(vinIndex) ? null : cursor.getString(vinIndex);
                // start_time and internal_id are read as plain longs, unlike the nullable text and
                // blob columns.
                long startTime = cursor.getLong(startTimeIndex);
                byte[] id = cursor.isNull(idIndex) ? null : cursor.getBlob(idIndex);
                byte[] gid = cursor.isNull(gidIndex) ? null : cursor.getBlob(gidIndex);
                // type is read as a short and narrowed to a byte, so only its low 8 bits survive:
                // a stored 300 becomes 44, and 200 becomes -56.
                arrayList.add(new EvreZaRow(certId, vin, startTime, id, gid, (byte) cursor.getShort(typeIndex), cursor.isNull(presyncPartIndex) ? null : cursor.getBlob(presyncPartIndex), cursor.isNull(restOfItIndex) ? null : cursor.getBlob(restOfItIndex), cursor.getLong(internalIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The pooled query goes back to Room only when this object is finalized.
        this.query.release();
    }
}
