package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ProviderRecord values. It registers field tags 1 and 2 when the class initializes.
 */
public final class ProviderRecordCodec implements Encoder {
    public static final ProviderRecordCodec instance = new ProviderRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a ProviderRecord fails here with ClassCastException.
        final ProviderRecord providerRecord = (ProviderRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
