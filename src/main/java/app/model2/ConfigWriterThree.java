package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Encoder for ModelW8 values. Every call to encode ends in an exception, so nothing is ever
 * encoded.
 */
public final class ConfigWriterThree implements Encoder {
    public static final ConfigWriterThree INSTANCE = new ConfigWriterThree();

    // Descriptors for field tags 1 to 3 are built and not kept.
    static {
        // If any of these calls throws, class initialization fails and later uses of the class
        // raise NoClassDefFoundError.
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(1, app.collect.DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(2, app.collect.DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(3, app.collect.DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object rawValue, Object encoderOb) throws IOException {
        // A value of another type throws ClassCastException here; null passes the cast and reaches
        // the throw.
        ModelW8 value = (ModelW8) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        // Always throws a NullPointerException.
        throw null;
    }
}
