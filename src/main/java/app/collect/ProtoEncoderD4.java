package app.collect;

import app.util.BoxLayoutHelper;
import registry.EncoderRegistry;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageD4. Only tags 1 and 2 are given TaggedIntEncodings,
 * both DefaultPolicy.DEFAULT, once at class load.
 */
public final class ProtoEncoderD4 implements Encoder {
    public static final ProtoEncoderD4 INSTANCE = new ProtoEncoderD4();

    static {
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // The casts run first, so a mismatched argument type surfaces as ClassCastException.
        ProtoMessageD4 message = (ProtoMessageD4) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
