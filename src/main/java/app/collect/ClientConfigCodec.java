package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ClientConfig values. Field tags 1 and 2 are registered when the class first
 * initializes.
 */
public final class ClientConfigCodec implements Encoder {
    public static final ClientConfigCodec instance = new ClientConfigCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a ClientConfig fails here with ClassCastException.
        final ClientConfig clientConfig = (ClientConfig) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
