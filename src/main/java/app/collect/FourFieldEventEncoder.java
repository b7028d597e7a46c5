/*
 * Encoder singleton for FourFieldEvent values. Class loading makes four calls, one per tag from 1
 * to 4. Each wraps the tag in a TaggedIntEncoding with DefaultPolicy.DEFAULT, combines it with
 * MigrationSource.class through EncoderRegistry.mapOf, and passes the result to
 * BoxLayoutHelper.apply.
 */
package app.collect;

import registry.EncoderRegistry;
import java.io.IOException;
import sh.Encoder;
import sh.EncoderContext;
import app.util.BoxLayoutHelper;

public final class FourFieldEventEncoder implements Encoder {
    public static final FourFieldEventEncoder INSTANCE = new FourFieldEventEncoder();

    static {
        // Runs once at class initialization, with INSTANCE already set because its declaration
        // precedes this block. The apply results are not stored.
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.apply(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Arguments of the wrong types fail with ClassCastException at these casts.
        FourFieldEvent message = (FourFieldEvent) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // always ends in a NullPointerException
        throw null;
    }
}
