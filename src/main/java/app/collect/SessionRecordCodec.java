package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for SessionRecord values. It registers field tags 1 to 3, each once, when the class
 * initializes.
 */
public final class SessionRecordCodec implements Encoder {
    public static final SessionRecordCodec instance = new SessionRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a SessionRecord fails here with ClassCastException.
        final SessionRecord sessionRecord = (SessionRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
