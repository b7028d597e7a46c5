package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Encoder for ModelCa values; encode never returns normally.
 */
public final class ConfigWriterTwo2 implements Encoder {
    /**
     * This instance is created before the two descriptor calls below run.
     */
    public static final ConfigWriterTwo2 INSTANCE = new ConfigWriterTwo2();

    // Descriptors for field tags 1 and 2 are built and not kept.
    static {
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(1, app.collect.DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(2, app.collect.DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object rawValue, Object encoderOb) throws IOException {
        // A value of another type throws ClassCastException here; null passes the cast.
        ModelCa value = (ModelCa) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        // Always throws a NullPointerException.
        throw null;
    }
}
