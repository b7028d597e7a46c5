package app.collect;

import app.util.BoxLayoutHelper;
import com.microsoft.identity.common.internal.migration.a_2;
import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;

/**
 * Stateless singleton encoder for ProtoMessageF3. Its static block runs exactly once at class load
 * and passes ten TaggedIntEncodings, tags 1 through 10 in ascending order, every one using
 * IntEncoding.DEFAULT. It is the widest field set among these encoders.
 */
public final class ProtoEncoderF3 implements Encoder {
    public static final ProtoEncoderF3 INSTANCE = new ProtoEncoderF3();

    static {
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(1, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(2, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(3, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(4, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(5, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(6, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(7, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(8, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(9, IntEncoding.DEFAULT)));
        BoxLayoutHelper.wrap(a_2.a(MigrationSource.class, new TaggedIntEncoding(10, IntEncoding.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object value, Object context) throws IOException {
        // Both casts execute before the throw, so an argument of the wrong type surfaces as
        // ClassCastException instead.
        ProtoMessageF3 message = (ProtoMessageF3) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // No fields are written; encoding always fails with a NullPointerException.
        throw null;
    }
}
