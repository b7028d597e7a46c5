/*
 * Enumerates landmark settings, each one carrying a fixed int code that getValue returns.
 */
package app.data;

public enum LandmarkMode implements MultipartReader {
    UNKNOWN_LANDMARKS(0),
    NO_LANDMARKS(1),
    ALL_LANDMARKS(2);

    private final int value;

    LandmarkMode(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
