package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store of transport events, in datatransport's schema (transport_contexts,
 * events, event_payloads, event_metadata). It holds what the app's callbacks call: the store's
 * limits, the load of one context's stored events and the cursor helper.
 */
public class SQLiteEventStore {
    public final EventStoreConfigBase config;

    public SQLiteEventStore(EventStoreConfigBase config) {
        this.config = config;
    }

    /** A step run on the database or on a cursor. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** Runs the transform on the cursor and closes the cursor, whatever the transform does. */
    public static <T> T withCursor(Cursor cursor, app.transport.store.EventStore.Transform<? super Cursor, T> transform) {
        try {
            return transform.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Up to limit stored events of the context (its backend, priority and extras), in row order;
     * a context that has no row gives an empty list.
     */
    public List<PersistedEventModel> loadEvents(SQLiteDatabase database, TransportContext transportContext, int limit) {
        List<PersistedEventModel> events = new ArrayList<>();
        Long contextId = contextIdOf(database, transportContext);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = database.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String encodingName = cursor.getString(4);
                Encoding encoding = encodingName == null ? Encoding.of("proto") : Encoding.of(encodingName);
                // An event too big for its row keeps its payload in event_payloads.
                byte[] payload = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readPayload(database, id);
                EventInternal.Builder event = EventInternal.builder()
                        .setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2))
                        .setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(encoding, payload));
                if (!cursor.isNull(6)) {
                    event.setCode(cursor.getInt(6));
                }
                events.add(new PersistedEvent(id, transportContext, event.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    private static Long contextIdOf(SQLiteDatabase database, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        List<String> args = new ArrayList<>();
        args.add(transportContext.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
        if (transportContext.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static byte[] readPayload(SQLiteDatabase database, long eventId) {
        Cursor cursor = database.query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                bytes.write(chunk, 0, chunk.length);
            }
        } finally {
            cursor.close();
        }
        return bytes.toByteArray();
    }
}
