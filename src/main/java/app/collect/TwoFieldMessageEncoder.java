/*
 * Encoder singleton for TwoFieldMessage values. Loading the class makes two calls, with tags 1 and
 * 2. Each wraps the tag in a TaggedIntEncoding with DefaultPolicy.DEFAULT, pairs it with
 * MigrationSource.class via EncoderRegistry.mapOf, and passes the result to BoxLayoutHelper.apply.
 */
package app.collect;

import registry.EncoderRegistry;
import java.io.IOException;
import sh.Encoder;
import sh.EncoderContext;
import app.util.BoxLayoutHelper;

public final class TwoFieldMessageEncoder implements Encoder {
    public static final TwoFieldMessageEncoder INSTANCE = new TwoFieldMessageEncoder();

    static {
        // Runs once at class initialization, after INSTANCE is assigned; the apply results are not
        // kept.
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Arguments of the wrong types fail with ClassCastException at these casts.
        TwoFieldMessage message = (TwoFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // always ends in a NullPointerException
        throw null;
    }
}
