package encoding;

import java.util.Collections;
import java.util.Map;

/**
 * A field of an encoded object: its name and its properties (such as its protobuf tag), keyed by
 * the property's type. Two fields are equal when name and properties are.
 */
public final class EncoderConfig {
    private final String name;
    private final Map<?, ?> properties;

    public EncoderConfig(String name, Map<?, ?> properties) {
        this.name = name;
        this.properties = Collections.unmodifiableMap(properties);
    }

    public String getName() {
        return name;
    }

    public Object getProperty(Object type) {
        return properties.get(type);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncoderConfig)) {
            return false;
        }
        EncoderConfig that = (EncoderConfig) other;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 1000003 ^ properties.hashCode();
    }

    @Override
    public String toString() {
        return "EncoderConfig{name=" + name + ", properties=" + properties.values() + "}";
    }
}
