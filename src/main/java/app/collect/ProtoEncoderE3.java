package app.collect;

import app.util.BoxLayoutHelper;
import registry.EncoderRegistry;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageE3. Only tags 1 and 2 get TaggedIntEncodings, both
 * DefaultPolicy.DEFAULT, once at class load.
 */
public final class ProtoEncoderE3 implements Encoder {
    public static final ProtoEncoderE3 INSTANCE = new ProtoEncoderE3();

    static {
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // The casts precede the throw, so a mismatched argument type fails with
        // ClassCastException.
        ProtoMessageE3 message = (ProtoMessageE3) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
