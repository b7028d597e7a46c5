/*
 * Deletes events older than a cutoff timestamp and reports how many were removed. Before the
 * delete, it reads how many of those events belong to each transport name and hands the counts to
 * the store.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import app.dispatch.MultiCallback;

public final class OldEventDeleter implements SQLiteEventStore.Function {
    public final SQLiteEventStore eventStore;
    public final long cutoffMs;

    public OldEventDeleter(SQLiteEventStore eventStore, long cutoffMs) {
        this.eventStore = eventStore;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        SQLiteEventStore eventStore = this.eventStore;
        eventStore.getClass();
        // The cutoff is bound as a string, and the same argument array serves both the count query
        // and the delete, so both see the same rows.
        String[] args = {String.valueOf(this.cutoffMs)};
        // The grouped count runs before the delete; reversed, there would be no rows left to
        // count.
        SQLiteEventStore.query(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new MultiCallback(eventStore, 6));
        // The result is the number of deleted rows; 0 if nothing was older than the cutoff.
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
    }
}
