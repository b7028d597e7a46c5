package app.collect;

import app.util.BoxLayoutHelper;
import com.microsoft.identity.common.internal.migration.a_2;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageG1. At class load the static block passes four
 * TaggedIntEncodings, tags 1 through 4, each with IntEncoding.DEFAULT.
 */
public final class ProtoEncoderG1 implements Encoder {
    public static final ProtoEncoderG1 INSTANCE = new ProtoEncoderG1();

    static {
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(1, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(2, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(3, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(4, IntEncoding.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // Since both casts run before the throw, an argument of another type fails with
        // ClassCastException instead.
        ProtoMessageG1 message = (ProtoMessageG1) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
