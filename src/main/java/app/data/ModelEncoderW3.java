package app.data;

import app.util.BoxLayoutHelper;
import app.shared.ConfigHelpers;
import java.io.IOException;
import proto.FieldBuilder;
import encoders.Encoder;
import encoders.EncoderContext;

/**
 * One shared instance is used. The class has no instance fields.
 */
public final class ModelEncoderW3 implements Encoder {

    public static final ModelEncoderW3 INSTANCE = new ModelEncoderW3();

    // Field descriptors tagged 1 and 2.
    static {
        FieldBuilder field1 = new FieldBuilder(3);
        field1.tag = 1;
        FieldBuilder field2 = ConfigHelpers.nextField(android.support.v4.media.session.a_2.i(FieldTag.class, field1.build()), 3);
        field2.tag = 2;
        BoxLayoutHelper.register(android.support.v4.media.session.a_2.i(FieldTag.class, field2.build()));
    }

    @Override
    public final void encode(Object object, Object objectWriter) throws IOException {
        // A wrong record or writer type ends in ClassCastException.
        ModelRecordW3 record = (ModelRecordW3) object;
        EncoderContext context = (EncoderContext) objectWriter;
        throw null;
    }
}
