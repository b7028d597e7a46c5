/*
 * Sink for dropped-event counts with their reason and transport name, plus a flush and a source of
 * client metrics.
 */
package eventstore;

public interface EventStoreLogger {
    com.google.android.datatransport.runtime.firebase.transport.ClientMetrics getMetrics();

    void flush();

    void logEventDropped(long count, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason, String transportName);
}
