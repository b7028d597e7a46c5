/*
 * Singleton encoder for ModelX8, reached through INSTANCE. Class loading builds six descriptors,
 * one for each tag from 1 to 6, keyed by MigrationSource with the default policy. Each is passed
 * to BoxLayoutHelper.readOnly and the result is discarded. encode casts both arguments before it
 * leaves by exception, so wrong argument types are reported as ClassCastException.
 */
package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Encoder for ModelX8 values. Every call to encode ends in an exception, so nothing is ever
 * encoded.
 */
public final class ConfigWriterSeven implements Encoder {
    /**
     * Initialized first, because static initializers execute top to bottom, so it is already set
     * when the descriptor block runs.
     */
    public static final ConfigWriterSeven INSTANCE = new ConfigWriterSeven();

    // Descriptors for field tags 1 to 6 are built and not kept.
    static {
        // An exception from mapOf or readOnly in this block turns into ExceptionInInitializerError
        // when the class is first used; after that, every use gets NoClassDefFoundError.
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
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(5, app.collect.DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.readOnly(
                EncoderRegistry.mapOf(
                        app.collect.MigrationSource.class,
                        new app.collect.TaggedIntEncoding(6, app.collect.DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object rawValue, Object encoderOb) throws IOException {
        // A non-ModelX8 rawValue throws ClassCastException here; null passes the cast.
        ModelX8 value = (ModelX8) rawValue;
        // The same rule applies to encoderOb, which must be an EncoderContext or null.
        EncoderContext encoder = (EncoderContext) encoderOb;
        // Always throws a NullPointerException.
        throw null;
    }
}
