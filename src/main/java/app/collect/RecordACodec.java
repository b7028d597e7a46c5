package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for RecordA values. It registers a single field tag, 1, with the default policy.
 */
public final class RecordACodec implements Encoder {
    public static final RecordACodec instance = new RecordACodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any other type fails here with ClassCastException.
        final RecordA recordA = (RecordA) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
