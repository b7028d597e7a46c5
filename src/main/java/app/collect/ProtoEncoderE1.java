package app.collect;

import app.util.BoxLayoutHelper;
import registry.EncoderRegistry;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageE1 values. Its static block runs once at class load,
 * passing TaggedIntEncoding tags 1 to 3 with DefaultPolicy.DEFAULT.
 */
public final class ProtoEncoderE1 implements Encoder {
    public static final ProtoEncoderE1 INSTANCE = new ProtoEncoderE1();

    static {
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // Casts run before the throw, so a non-ProtoMessageE1 value fails with ClassCastException.
        ProtoMessageE1 message = (ProtoMessageE1) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
