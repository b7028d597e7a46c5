package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ListRecord values. It registers three field tags, 1 to 3, with the default policy.
 */
public final class ListRecordCodec implements Encoder {
    /**
     * This instance is built before the static block below runs, because static initializers run
     * in textual order.
     */
    public static final ListRecordCodec instance = new ListRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        final ListRecord listRecord = (ListRecord) value;
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
