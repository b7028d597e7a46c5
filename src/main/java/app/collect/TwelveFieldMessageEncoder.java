/*
 * Encoder singleton for TwelveFieldMessage values. Class initialization makes twelve calls in
 * ascending tag order, from 1 to 12. Each call builds a TaggedIntEncoding with
 * DefaultPolicy.DEFAULT, pairs it with MigrationSource.class through EncoderRegistry.mapOf, and
 * passes the result to BoxLayoutHelper.apply. This is the longest setup list of these encoders.
 */
package app.collect;

import registry.EncoderRegistry;
import java.io.IOException;
import sh.Encoder;
import sh.EncoderContext;
import app.util.BoxLayoutHelper;

public final class TwelveFieldMessageEncoder implements Encoder {
    /**
     * There are no instance fields, so one shared object is enough for every encode call.
     */
    public static final TwelveFieldMessageEncoder INSTANCE = new TwelveFieldMessageEncoder();

    static {
        // Runs once, when the class initializes. Static initializers run in source order, so
        // INSTANCE already exists when this block runs. The twelve apply results are discarded.
        // The tags are written out by hand, so changing the count means editing this list, and a
        // skipped or repeated tag is not checked here.
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(6, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(7, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(8, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(9, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(10, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(11, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(12, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a TwelveFieldMessage, or a context that is not an EncoderContext,
        // throws ClassCastException; null arguments pass these casts.
        TwelveFieldMessage message = (TwelveFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // always ends in a NullPointerException
        throw null;
    }
}
