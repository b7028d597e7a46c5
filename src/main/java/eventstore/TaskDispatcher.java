/*
 * Packs several unrelated callbacks into one class: each interface method reads the three held
 * objects as the types it needs, and apply further branches on kind. The caller must pass first,
 * second and third in the types that entry point casts to, or a ClassCastException follows. With
 * kind 0, apply writes one event through the given database; with any other kind it reads
 * drop-count rows from a cursor and builds a metrics object. The remaining methods route a UI
 * event key, hand an asynchronous result across threads through a latch, forward a dialog item
 * click and refresh a text input after a mode change.
 */
package eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import fq.z_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kp.j2_2;
import kp.w0_2;

import app.channel2.a3_2;

public final class TaskDispatcher implements SQLiteEventStore.Function, lp.q_2, lp.j_2, lp.l_2, lp.n_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * 0 selects the event insert in apply; every other value selects the metrics build.
     */
    public final int kind;

    public TaskDispatcher(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
                ja.n_2 event = (ja.n_2) this.second;
                ja.s_2 transportContext = (ja.s_2) this.third;
                SQLiteDatabase database = (SQLiteDatabase) input;
                // Storage in use is page_size × page_count. Example: 4096-byte pages × 256 pages =
                // 1,048,576 bytes, which already counts as full under a 1,048,576-byte limit
                // because the test is >=.
                long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long storageSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreConfigBase config = eventStore.config;
                if (storageSize >= config.getMaxStorageSizeInBytes()) {
                    // A full store logs one CACHE_FULL drop under the value the event stores as
                    // transport_name and returns -1 in place of an id; nothing is inserted.
                    eventStore.logEventDropped(1L, ma.c_2.a_2.CACHE_FULL, event.g());
                    return -1L;
                }
                // An existing transport_contexts row is reused. Otherwise one is inserted with
                // next_request_ms set to 0, and with extras only when present, Base64-encoded
                // using flag 0 (DEFAULT).
                Long existingContextId = SQLiteEventStore.findTransportContextId(database, transportContext);
                long contextId;
                if (existingContextId != null) {
                    contextId = existingContextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.b());
                    contextValues.put("priority", Integer.valueOf(ta.a_2.a(transportContext.d())));
                    contextValues.put("next_request_ms", (Integer) 0);
                    if (transportContext.c() != null) {
                        contextValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                    }
                    contextId = database.insert("transport_contexts", null, contextValues);
                }
                int maxBlobByteSizePerRow = config.getMaxBlobByteSizePerRow();
                byte[] bytes = event.d().b;
                // Payloads of at most maxBlobByteSizePerRow bytes stay inline. Larger ones leave
                // an empty payload in the events row, so a reader must rebuild them from
                // event_payloads.
                boolean inline = bytes.length <= maxBlobByteSizePerRow;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextId));
                eventValues.put("transport_name", event.g());
                eventValues.put("timestamp_ms", Long.valueOf(event.e()));
                eventValues.put("uptime_ms", Long.valueOf(event.h()));
                eventValues.put("payload_encoding", event.d().a.a);
                eventValues.put("code", event.c());
                eventValues.put("num_attempts", (Integer) 0);
                eventValues.put("inline", Boolean.valueOf(inline));
                eventValues.put("payload", inline ? bytes : new byte[0]);
                // The new row id keys every chunk and metadata row below, and it is also the
                // return value.
                long eventId = database.insert("events", null, eventValues);
                if (!inline) {
                    // Payloads larger than one row are stored as numbered chunks, starting at 1.
                    int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobByteSizePerRow);
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        // Example: 2500 bytes with a 1000-byte limit give ceil(2.5) = 3 chunks:
                        // [0,1000), [1000,2000) and [2000,2500). Math.min clips the last one.
                        byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobByteSizePerRow, Math.min(sequence * maxBlobByteSizePerRow, bytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes one event_metadata row under the same event id; an
                // empty map adds none.
                for (Map.Entry entry : Collections.unmodifiableMap(event.b()).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String) entry.getKey());
                    metadataValues.put("value", (String) entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                return Long.valueOf(eventId);
            }
            default: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
                Map eventsBySource = (Map) this.second;
                ma.a_2.a_3 builder = (ma.a_2.a_3) this.third;
                Cursor cursor = (Cursor) input;
                eventStore.getClass();
                // Each row is read as column 0 the source name, column 1 a numeric drop reason and
                // column 2 a count.
                while (cursor.moveToNext()) {
                    String source = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    ma.c_2.a_2 dropReason = ma.c_2.a_2.REASON_UNKNOWN;
                    // The code is tested against each reason's c() in a fixed order, and the first
                    // match wins. Example: a code equal to CACHE_FULL's c() stops at the third
                    // test. A code that matches none is logged and treated as REASON_UNKNOWN.
                    if (reasonCode != dropReason.c()) {
                        dropReason = ma.c_2.a_2.MESSAGE_TOO_OLD;
                        if (reasonCode != dropReason.c()) {
                            dropReason = ma.c_2.a_2.CACHE_FULL;
                            if (reasonCode != dropReason.c()) {
                                dropReason = ma.c_2.a_2.PAYLOAD_TOO_BIG;
                                if (reasonCode != dropReason.c()) {
                                    dropReason = ma.c_2.a_2.MAX_RETRIES_REACHED;
                                    if (reasonCode != dropReason.c()) {
                                        dropReason = ma.c_2.a_2.INVALID_PAYLOD;
                                        if (reasonCode != dropReason.c()) {
                                            dropReason = ma.c_2.a_2.SERVER_ERROR;
                                            if (reasonCode != dropReason.c()) {
                                                na.a_2.a(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                                                dropReason = ma.c_2.a_2.REASON_UNKNOWN;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    long count = cursor.getLong(2);
                    // Rows for one source collect into a single list in the caller's map, which is
                    // filled in place and keeps cursor order.
                    if (!eventsBySource.containsKey(source)) {
                        eventsBySource.put(source, new ArrayList<>());
                    }
                    ((List) eventsBySource.get(source)).add(new ma.c_2(count, dropReason));
                }
                // Each source in the map, including any entries the caller put there earlier, adds
                // one per-source metrics entry holding an unmodifiable view of its list.
                for (Map.Entry entry : (Set<Map.Entry>) eventsBySource.entrySet()) {
                    int ignored = ma.d_2.c;
                    new ArrayList<>();
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    ma.d_2 sourceMetrics = new ma.d_2(key, Collections.unmodifiableList(value));
                    builder.b.add(sourceMetrics);
                }
                long now = eventStore.clock.a();
                SQLiteDatabase db = eventStore.getDatabase();
                // The upload-state read gets its own transaction. endTransaction sits in finally,
                // so the transaction ends even when the query throws. setTransactionSuccessful is
                // reached only if the query succeeds.
                db.beginTransaction();
                ma.f_2 state;
                try {
                    // The current clock time is taken before the transaction and handed to
                    // UploadStateReader together with the single-row query.
                    state = (ma.f_2) SQLiteEventStore.query(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new UploadStateReader(now));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                builder.a = state;
                // Storage size is recomputed the same way as in the insert, but is paired with the
                // maximum from EventStoreConfigBase.DEFAULT, not with this store's config.
                long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long storageSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxStorageSize = EventStoreConfigBase.DEFAULT.maxStorageSizeInBytes;
                ma.e_2 storageMetrics = new ma.e_2(storageSize, maxStorageSize);
                builder.c = new ma.b_2(storageMetrics);
                builder.d = eventStore.metricsProvider.get();
                // The result combines the upload state, the source list, the storage block and
                // whatever metricsProvider returns at this moment.
                return new ma.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
            }
        }
    }

    /**
     * Nothing happens unless presenter.d() holds and the key is non-null. EVENT_MESSAGE_RECEIVED
     * always calls controller.a(). The three other known keys call controller.d() only when the
     * list view exists and its recycler view's k0() returns 0. Any other key is ignored.
     */
    @Override
    public void b() {
        kp.f_2 presenter = (w0_2) this.first;
        String key = (String) this.second;
        xp.n_2 controller = (xp.f_2) this.third;
        int presenterFlag = w0_2.j;
        if (!presenter.d() || key == null) {
            return;
        }
        switch (key) {
            case "EVENT_MESSAGE_RECEIVED":
                controller.a();
                return;
            case "MESSAGE_CHANGELOG":
            case "MESSAGE_FILL":
                aq.r_2 listView = controller.d;
                if (listView == null || listView.getRecyclerView().k0() != 0) {
                    return;
                }
                controller.d();
                return;
            case "ACTION_INIT_FROM_REMOTE":
                aq.r_2 listView2 = controller.d;
                if (listView2 == null || listView2.getRecyclerView().k0() != 0) {
                    return;
                }
                controller.d();
                return;
            default:
                return;
        }
    }

    /**
     * Hands a result to a waiting thread. Exactly one reference is set, and the error wins when it
     * is non-null. The latch is counted down in finally, so a thread blocked in await is released
     * even if set throws.
     */
    @Override
    public void a(List list, yl.e_2 error) {
        AtomicReference errorRef = (AtomicReference) this.first;
        AtomicReference resultRef = (AtomicReference) this.second;
        CountDownLatch latch = (CountDownLatch) this.third;
        try {
            if (error != null) {
                errorRef.set(error);
            } else {
                resultRef.set(list);
            }
        } finally {
            latch.countDown();
        }
    }

    /**
     * The dialog closes first, whatever happens next. The inner listener then receives
     * items[position], taken from the held array rather than from obj, so position must fall
     * inside that array. With a null listener, only the dismissal happens.
     */
    @Override
    public void i(View view, int position, Object obj) {
        AlertDialog alertDialog = (AlertDialog) this.first;
        lp.l_2 itemClickListener = (lp.l_2) this.second;
        cq.c_2[] items = (cq.c_2[]) this.third;
        cq.c_2 item = (cq.c_2) obj;
        alertDialog.dismiss();
        if (itemClickListener != null) {
            itemClickListener.i(view, position, items[position]);
        }
    }

    @Override
    public void k(iq.c_2.a_2 oldMode, iq.c_2.a_2 newMode) {
        j2_2 inputPresenter = (j2_2) this.first;
        z_2 inputController = (z_2) this.second;
        a3_2 channel = (a3_2) this.third;
        // Switching to DEFAULT clears the presenter's F before it is read below, so no pending
        // message text can be restored.
        if (newMode == iq.c_2.a_2.DEFAULT) {
            inputPresenter.F = null;
        }
        yn.e_2 pendingMessage = inputPresenter.F;
        iq.c_2 inputView = inputController.b;
        if (inputView != null) {
            iq.c_2.a_2 inputMode = inputView.getInputMode();
            // In EDIT mode the pending message's text, if any, is put into the view. In any other
            // mode the text is cleared and the cursor is set to the end of the now-empty text.
            if (iq.c_2.a_2.EDIT == inputMode) {
                if (pendingMessage != null) {
                    inputView.setInputText(pendingMessage.o());
                }
                gq.m_2.b(inputView.b.d);
            } else {
                inputView.setInputText("");
                CharSequence inputText = inputView.getInputText();
                if (inputText != null) {
                    inputView.getInputEditText().setSelection(inputText.length());
                }
            }
            // This runs last and only when the view exists; without a view, the only effect is the
            // clear above.
            inputController.b(inputView, channel);
        }
    }
}
