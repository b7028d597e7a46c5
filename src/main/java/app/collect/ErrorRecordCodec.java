package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ErrorRecord values. Field tags 1 and 2 are registered when the class first
 * initializes.
 */
public final class ErrorRecordCodec implements Encoder {
    public static final ErrorRecordCodec instance = new ErrorRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than an ErrorRecord fails here with ClassCastException.
        final ErrorRecord errorRecord = (ErrorRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
