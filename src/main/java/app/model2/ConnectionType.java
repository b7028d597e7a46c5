/*
 * Enum of four connection kinds whose getValue returns fixed codes 0 through 3.
 */
package app.model2;

public enum ConnectionType implements SyncManager {
    TYPE_UNKNOWN(0), TYPE_THIN(1), TYPE_THICK(2), TYPE_GMV(3);

    private final int value;

    ConnectionType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
