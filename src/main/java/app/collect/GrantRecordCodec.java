package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder whose values are EqualityKey3 instances. It registers only field tag 1.
 */
public final class GrantRecordCodec implements Encoder {
    public static final GrantRecordCodec instance = new GrantRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than an EqualityKey3 fails here with ClassCastException.
        final EqualityKey3 equalityKey3 = (EqualityKey3) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
