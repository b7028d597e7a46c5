package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for CacheRecord values. It registers a single field tag, 1, with the default policy.
 */
public final class CacheRecordCodec implements Encoder {
    public static final CacheRecordCodec instance = new CacheRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any other type fails here with ClassCastException.
        final CacheRecord cacheRecord = (CacheRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
