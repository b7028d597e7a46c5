/*
 * Enumerates performance settings, each one paired with a fixed int code that getValue returns.
 */
package app.data;

public enum PerformanceMode implements MultipartReader {
    UNKNOWN_PERFORMANCE(0),
    FAST(1),
    ACCURATE(2);

    private final int value;

    PerformanceMode(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
