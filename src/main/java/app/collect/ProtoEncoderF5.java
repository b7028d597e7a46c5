package app.collect;

import app.util.BoxLayoutHelper;
import registry.EncoderRegistry;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageF5. Only tag 1 gets a TaggedIntEncoding, using
 * DefaultPolicy.DEFAULT, at class load.
 */
public final class ProtoEncoderF5 implements Encoder {
    public static final ProtoEncoderF5 INSTANCE = new ProtoEncoderF5();

    static {
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // The casts run first, so a wrong argument type raises ClassCastException.
        ProtoMessageF5 message = (ProtoMessageF5) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
