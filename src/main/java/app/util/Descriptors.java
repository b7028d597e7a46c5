package app.util;

import java.util.Map;

/**
 * Completes a field descriptor's property map: the read-only copy that the descriptor keeps.
 */
public final class Descriptors {
    private Descriptors() {}

    public static <K, V> Map<K, V> of(Map<K, V> properties) {
        return app.util.BoxLayoutHelper.unmodifiableCopy(properties);
    }
}
