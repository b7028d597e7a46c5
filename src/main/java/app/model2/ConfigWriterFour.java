package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Encoder for ModelA3 values. Every call to encode ends in an exception, so this encoder never
 * produces output.
 */
public final class ConfigWriterFour implements Encoder {
    /**
     * Static initializers run in text order, so this instance exists before the descriptor calls
     * below run.
     */
    public static final ConfigWriterFour INSTANCE = new ConfigWriterFour();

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
        // The casts run first. A value of another type throws ClassCastException; null passes the
        // cast and reaches the throw.
        ModelA3 value = (ModelA3) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        // Always throws a NullPointerException.
        throw null;
    }
}
