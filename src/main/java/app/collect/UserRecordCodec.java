package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for UserRecord values. It registers field tags 1 to 3, each once, when the class
 * initializes.
 */
public final class UserRecordCodec implements Encoder {
    public static final UserRecordCodec instance = new UserRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a UserRecord fails here with ClassCastException.
        final UserRecord userRecord = (UserRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
