package app.collect;

import app.util.BoxLayoutHelper;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ResultRecord values. It registers ten field tags, numbered 1 to 10 without gaps,
 * each with the default policy.
 */
public final class ResultRecordCodec implements Encoder {
    /**
     * This instance exists before any tag is registered, because static initializers run in the
     * order they appear.
     */
    public static final ResultRecordCodec instance = new ResultRecordCodec();

    static {
        // one registration per field tag
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(6, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(7, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(8, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(9, DefaultPolicy.DEFAULT)));
        // Tag 10 is the highest. There are ten registrations in all, one per tag.
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(10, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a ResultRecord fails here with ClassCastException.
        final ResultRecord resultRecord = (ResultRecord) value;
        // The output must be an EncoderContext, or this cast throws ClassCastException.
        final EncoderContext encoderContext = (EncoderContext) output;
        throw null;
    }
}
