package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Encoder for ModelAb values; encode never returns normally.
 */
public final class ConfigWriterNine implements Encoder {
    public static final ConfigWriterNine INSTANCE = new ConfigWriterNine();

    // The descriptor for field tag 1 is built and not kept.
    static {
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(1, app.collect.DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object rawValue, Object encoderOb) throws IOException {
        // A value of another type throws ClassCastException here; null passes the cast.
        ModelAb value = (ModelAb) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        // Always throws a NullPointerException.
        throw null;
    }
}
