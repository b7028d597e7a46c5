package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the property map of a field descriptor: one property (such as a protobuf tag) keyed by
 * its type. The maps are mutable; app.util.BoxLayoutHelper makes the read-only copies.
 */
public final class EncoderRegistry {
    private EncoderRegistry() {}

    public static <K, V> Map<K, V> mapOf(K type, V property) {
        Map<K, V> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    public static <K, V> Map<K, V> forType(K type, V property) {
        return mapOf(type, property);
    }

    public static <K, V> Map<K, V> create(K type, V property) {
        return mapOf(type, property);
    }
}
