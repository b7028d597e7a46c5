/*
 * Records one event with its timestamp under a key in a ScheduleStore. When the store reports that
 * key as due, it notes the dispatch time and queues a ScheduleDispatch for the key on
 * ThreadPools.INSTANCE. The recorder map gets a ChangeLogSyncTask the first time a key appears,
 * and that recorder is then used as a ScheduleEntry.
 */
package app.model2;

import adapters.ResultCallback;
import android.os.SystemClock;
import executors.Dispatcher;
import executors.ThreadPools;

public final class ScheduleTask implements Runnable {
    public final ScheduleStore store;
    public final ScheduleKey key;
    public final Object event;
    public final long timestamp;
    public final ResultCallback callback;

    public ScheduleTask(ScheduleStore store, ScheduleKey key, EventRecord event, long timestamp, ResultCallback callback) {
        this.store = store;
        this.key = key;
        this.event = event;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ScheduleStore store = this.store;
        if (!store.recorders.containsKey(this.key)) {
            store.recorders.put(this.key, new ChangeLogSyncTask());
        }
        ((ScheduleEntry) store.recorders.get(this.key)).record(this.event, Long.valueOf(this.timestamp));
        // elapsedRealtime counts milliseconds since boot and isn't affected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        store = this.store;
        if (store.shouldDispatch(this.key, now)) {
            store.lastDispatch.put(this.key, Long.valueOf(now));
            Object sharedDispatcher = Dispatcher.SHARED;
            ThreadPools.INSTANCE.execute(new ScheduleDispatch(this.store, this.key, this.callback));
        }
    }
}
