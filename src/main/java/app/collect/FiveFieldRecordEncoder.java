/*
 * Encoder singleton for FiveFieldRecord values. When the class loads, tags 1 through 5 are each
 * wrapped in a TaggedIntEncoding with DefaultPolicy.DEFAULT. Each is then paired with
 * MigrationSource.class via EncoderRegistry.mapOf and given to BoxLayoutHelper.apply.
 */
package app.collect;

import registry.EncoderRegistry;
import java.io.IOException;
import sh.Encoder;
import sh.EncoderContext;
import app.util.BoxLayoutHelper;

public final class FiveFieldRecordEncoder implements Encoder {
    public static final FiveFieldRecordEncoder INSTANCE = new FiveFieldRecordEncoder();

    static {
        // Executes once during class initialization, following creation of INSTANCE, which is
        // declared earlier. Each apply result is dropped.
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value other than a FiveFieldRecord, or a context other than an EncoderContext, raises
        // ClassCastException at these casts.
        FiveFieldRecord message = (FiveFieldRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // always ends in a NullPointerException
        throw null;
    }
}
