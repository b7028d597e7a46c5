package eventstore;

/**
 * The event store's limits as its readers ask for them; EventStoreConfig holds the values.
 */
public abstract class EventStoreConfigBase {
    public abstract long getMaxStorageSizeInBytes();

    /** How many events one batch load returns at most. */
    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
