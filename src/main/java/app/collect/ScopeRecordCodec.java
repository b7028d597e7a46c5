package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder whose values are EqualityKey2 instances. It registers field tags 1 to 4 with the default
 * policy.
 */
public final class ScopeRecordCodec implements Encoder {
    /**
     * This instance is built before the registrations below, because static initializers run in
     * textual order.
     */
    public static final ScopeRecordCodec instance = new ScopeRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than an EqualityKey2 fails here with ClassCastException.
        final EqualityKey2 equalityKey2 = (EqualityKey2) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
