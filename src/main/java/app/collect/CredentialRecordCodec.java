package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for CredentialRecord values. It registers four field tags, 1 to 4, all with the default
 * policy.
 */
public final class CredentialRecordCodec implements Encoder {
    /**
     * This instance exists before the tag registrations run, because static initializers run in
     * textual order.
     */
    public static final CredentialRecordCodec instance = new CredentialRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any other type fails here with ClassCastException.
        final CredentialRecord credentialRecord = (CredentialRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
