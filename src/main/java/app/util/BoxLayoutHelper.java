package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Read-only copies of the property maps that the field descriptors of the encoders are built
 * from: each method copies the map it is given, so a later change to the source map does not
 * reach the copy.
 */
public final class BoxLayoutHelper {
    private BoxLayoutHelper() {}

    public static <K, V> Map<K, V> unmodifiableCopy(Map<K, V> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static <K, V> Map<K, V> readOnly(Map<K, V> properties) {
        return unmodifiableCopy(properties);
    }

    public static <K, V> Map<K, V> apply(Map<K, V> properties) {
        return unmodifiableCopy(properties);
    }

    public static <K, V> Map<K, V> register(Map<K, V> properties) {
        return unmodifiableCopy(properties);
    }

    public static <K, V> Map<K, V> wrap(Map<K, V> properties) {
        return unmodifiableCopy(properties);
    }

    public static <K, V> Map<K, V> add(Map<K, V> properties) {
        return unmodifiableCopy(properties);
    }
}
