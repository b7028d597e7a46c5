/*
 * Encoder for DeviceMessage values, reached through the shared INSTANCE. Loading the class runs a
 * static block that builds twelve descriptors, tags 1 through 12, each pairing MigrationSource
 * with a TaggedIntEncoding under the default policy and passing it to Descriptors.of. encode only
 * casts the message and context and then throws, so no bytes are produced here.
 */
package app.model2;

import app.util.Descriptors;

import encoders.Encoder;
import encoders.EncoderContext;

import registry.EncoderRegistry;

import java.io.IOException;

public final class DeviceEncoder implements Encoder {
    /**
     * Created during class initialization before the static block below runs, since static
     * initializers execute in textual order.
     */
    public static final DeviceEncoder INSTANCE = new DeviceEncoder();

    static {
        // cls and strategy are reassigned to the same values before every call; the tag is the
        // only thing that differs, so adding a field means one more triple with the next tag, here
        // 13.
        Class<app.collect.MigrationSource> cls = app.collect.MigrationSource.class;
        app.collect.DefaultPolicy strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(1, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(2, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(3, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(4, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(5, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(6, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(7, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(8, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(9, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(10, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(11, strategy)));
        cls = app.collect.MigrationSource.class;
        strategy = app.collect.DefaultPolicy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new app.collect.TaggedIntEncoding(12, strategy)));
    }

    @Override
    public final void encode(Object messages, Object attributions) throws IOException {
        // The first argument must be a DeviceMessage and the second an EncoderContext; anything
        // else raises ClassCastException before the throw.
        DeviceMessage deviceMessage = (DeviceMessage) messages;
        EncoderContext encoderContext = (EncoderContext) attributions;
        throw null;
    }
}
