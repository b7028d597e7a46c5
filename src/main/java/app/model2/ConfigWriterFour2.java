package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Encoder for ModelA2 values. Every call to encode ends in an exception, so nothing is ever
 * encoded.
 */
public final class ConfigWriterFour2 implements Encoder {
    /**
     * Static initializers run in text order, so this instance exists before the descriptor calls
     * run.
     */
    public static final ConfigWriterFour2 INSTANCE = new ConfigWriterFour2();

    // Descriptors for field tags 1 to 4 are built and not kept.
    static {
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
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(4, app.collect.DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object rawValue, Object encoderOb) throws IOException {
        // A value of another type throws ClassCastException here; null passes the cast and reaches
        // the throw.
        ModelA2 value = (ModelA2) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        // Always throws a NullPointerException.
        throw null;
    }
}
