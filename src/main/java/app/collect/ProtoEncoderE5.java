package app.collect;

import app.util.BoxLayoutHelper;
import registry.EncoderRegistry;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageE5. At class load the static block passes five
 * TaggedIntEncodings, tags 1 through 5, every one using DefaultPolicy.DEFAULT.
 */
public final class ProtoEncoderE5 implements Encoder {
    public static final ProtoEncoderE5 INSTANCE = new ProtoEncoderE5();

    static {
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
        BoxLayoutHelper.wrap(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // Since the casts execute before the throw, an argument of the wrong type raises
        // ClassCastException rather than reaching it.
        ProtoMessageE5 message = (ProtoMessageE5) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
