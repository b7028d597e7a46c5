package app.fields;

import java.util.Map;

/**
 * The property maps of registry.EncoderRegistry, under the name the encoders of app.model2 use.
 */
public final class EncoderRegistry {
    private EncoderRegistry() {}

    public static <K, V> Map<K, V> create(K type, V property) {
        return registry.EncoderRegistry.mapOf(type, property);
    }
}
