package eventstore;

import java.io.Closeable;

/**
 * Closeable: whoever owns the store must close it when finished.
 */
public interface EventStore extends Closeable {
    long getNextRequestTime(ja.s_2 transportContext);

    PersistedEvent persistEvent(ja.s_2 transportContext, ja.n_2 event);

    Iterable<ja.s_2> getTransportContexts();

    boolean containsTransportContext(ja.s_2 transportContext);

    /**
     * The time comes first and the transport context second, the reverse of most other methods
     * here.
     */
    void updateNextRequestTime(long nextRequestMs, ja.s_2 transportContext);

    Iterable<PersistedEventModel> loadEvents(ja.s_2 transportContext);

    void deleteEvents(Iterable<PersistedEventModel> events);

    int countEvents();

    void markEventsUploaded(Iterable<PersistedEventModel> events);
}
