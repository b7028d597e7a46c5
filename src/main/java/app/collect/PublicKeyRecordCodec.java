package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for PublicKeyRecord values. It registers seven field tags, numbered 1 to 7 without gaps,
 * all with the default policy.
 */
public final class PublicKeyRecordCodec implements Encoder {
    /**
     * This instance is created before the static block registers tags, because static initializers
     * run in textual order.
     */
    public static final PublicKeyRecordCodec instance = new PublicKeyRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(6, DefaultPolicy.DEFAULT)));
        // Tag 7 is the last one registered here.
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(7, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a PublicKeyRecord fails here with ClassCastException.
        final PublicKeyRecord publicKeyRecord = (PublicKeyRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
