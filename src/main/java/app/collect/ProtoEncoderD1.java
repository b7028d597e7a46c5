package app.collect;

import app.util.BoxLayoutHelper;
import registry.EncoderRegistry;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageD1. Its static block runs once at class load and
 * hands one TaggedIntEncoding per tag, 1 through 3, all DefaultPolicy.DEFAULT.
 */
public final class ProtoEncoderD1 implements Encoder {
    public static final ProtoEncoderD1 INSTANCE = new ProtoEncoderD1();

    static {
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // Both casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException instead.
        ProtoMessageD1 message = (ProtoMessageD1) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
