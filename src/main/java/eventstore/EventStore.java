/*
 * Contract for storing transport events: events are persisted under a transport context and come
 * back as PersistedEventModel records that can be loaded, counted, marked uploaded or deleted, and
 * each context keeps a next-request time.
 */
package eventstore;

import java.io.Closeable;

public interface EventStore extends Closeable {
    long getNextRequestTime(com.google.android.datatransport.runtime.TransportContext transportContext);

    PersistedEvent persistEvent(com.google.android.datatransport.runtime.TransportContext transportContext, com.google.android.datatransport.runtime.EventInternal event);

    Iterable<com.google.android.datatransport.runtime.TransportContext> getTransportContexts();

    boolean containsTransportContext(com.google.android.datatransport.runtime.TransportContext transportContext);

    void updateNextRequestTime(long nextRequestMs, com.google.android.datatransport.runtime.TransportContext transportContext);

    Iterable<PersistedEventModel> loadEvents(com.google.android.datatransport.runtime.TransportContext transportContext);

    void deleteEvents(Iterable<PersistedEventModel> events);

    int countEvents();

    void markEventsUploaded(Iterable<PersistedEventModel> events);
}
