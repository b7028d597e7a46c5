package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Encoder for ModelBa values; write never returns normally.
 */
public final class ConfigWriterEight implements Encoder {
    /**
     * This instance is created before the two descriptor calls below run.
     */
    public static final ConfigWriterEight INSTANCE = new ConfigWriterEight();

    // Descriptors for field tags 1 and 2 are built and not kept.
    static {
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        MessageType.class,
                        new EncodingSpec(1, EncodingStrategy.DEFAULT)));
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        MessageType.class,
                        new EncodingSpec(2, EncodingStrategy.DEFAULT)));
    }

    @Override
    public final void write(Object rawValue, Object encoderOb) throws IOException {
        // A value of another type throws ClassCastException here; null passes the cast.
        ModelBa value = (ModelBa) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        // Always throws a NullPointerException.
        throw null;
    }
}
