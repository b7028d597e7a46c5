package eventstore;

public interface EventStoreLogger {
    ma.a_2 getMetrics();

    void flush();

    /**
     * Records count dropped events for one transport name under the given reason.
     */
    void logEventDropped(long count, ma.c_2.a_2 reason, String transportName);
}
