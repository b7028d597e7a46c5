package app.collect;

import app.model2.ProfileRecord;
import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ProfileRecord values. It registers five field tags, 1 to 5, in order and with the
 * default policy.
 */
public final class ProfileRecordCodec implements Encoder {
    /**
     * This instance is built before the registrations below, because static initializers run in
     * textual order.
     */
    public static final ProfileRecordCodec instance = new ProfileRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a ProfileRecord fails here with ClassCastException.
        final ProfileRecord profileRecord = (ProfileRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
