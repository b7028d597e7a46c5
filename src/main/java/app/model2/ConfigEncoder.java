/*
 * Encoder for ConfigMessage values with a shared singleton INSTANCE. On class load it builds three
 * descriptors, tagged 1 to 3, from MigrationSource with the default policy; encode casts its two
 * arguments and then throws.
 */
package app.model2;

import app.util.Descriptors;

import encoders.Encoder;
import encoders.EncoderContext;

import registry.EncoderRegistry;

import java.io.IOException;

public final class ConfigEncoder implements Encoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        // Each triple runs once at class initialization, differs only in its tag, and discards the
        // result of Descriptors.of.
        Class<app.collect.MigrationSource> cls = app.collect.MigrationSource.class;
        app.collect.DefaultPolicy strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(1, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(2, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(3, strategy)));
    }

    @Override
    public final void encode(Object messages, Object attributions) throws IOException {
        // Arguments of another type fail here with ClassCastException.
        ConfigMessage configMessage = (ConfigMessage) messages;
        EncoderContext encoderContext = (EncoderContext) attributions;
        throw null;
    }
}
