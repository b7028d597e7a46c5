package app.collect;

import app.util.BoxLayoutHelper;
import com.microsoft.identity.common.internal.migration.a_2;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageD5. The static block runs once at class load with
 * TaggedIntEncoding tags 1 through 3, all IntEncoding.DEFAULT.
 */
public final class ProtoEncoderD5 implements Encoder {
    public static final ProtoEncoderD5 INSTANCE = new ProtoEncoderD5();

    static {
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(1, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(2, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(3, IntEncoding.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // The casts execute before the throw, so a wrong argument type fails with
        // ClassCastException instead.
        ProtoMessageD5 message = (ProtoMessageD5) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
