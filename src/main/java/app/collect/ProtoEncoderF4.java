package app.collect;

import app.util.BoxLayoutHelper;
import registry.EncoderRegistry;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageF4. Once at class load, the static block passes four
 * TaggedIntEncodings, tags 1 through 4, all with DefaultPolicy.DEFAULT.
 */
public final class ProtoEncoderF4 implements Encoder {
    public static final ProtoEncoderF4 INSTANCE = new ProtoEncoderF4();

    static {
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // Because the casts precede the throw, a mismatched value or context type fails with
        // ClassCastException.
        ProtoMessageF4 message = (ProtoMessageF4) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
