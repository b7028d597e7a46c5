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
public final class ModelEncoderV2 implements Encoder {

    public static final ModelEncoderV2 INSTANCE = new ModelEncoderV2();

    // Field descriptors tagged 1 to 5.
    static {
        FieldBuilder field1 = new FieldBuilder(3);
        field1.tag = 1;
        FieldBuilder field2 = ConfigHelpers.nextField(android.support.v4.media.session.a_2.i(FieldTag.class, field1.build()), 3);
        field2.tag = 2;
        FieldBuilder field3 = ConfigHelpers.nextField(android.support.v4.media.session.a_2.i(FieldTag.class, field2.build()), 3);
        field3.tag = 3;
        FieldBuilder field4 = ConfigHelpers.nextField(android.support.v4.media.session.a_2.i(FieldTag.class, field3.build()), 3);
        field4.tag = 4;
        FieldBuilder field5 = ConfigHelpers.nextField(android.support.v4.media.session.a_2.i(FieldTag.class, field4.build()), 3);
        field5.tag = 5;
        BoxLayoutHelper.register(android.support.v4.media.session.a_2.i(FieldTag.class, field5.build()));
    }

    /**
     * A wrong record or writer type ends in ClassCastException.
     */
    @Override
    public final void encode(Object object, Object objectWriter) throws IOException {
        ModelRecordV2 record = (ModelRecordV2) object;
        EncoderContext context = (EncoderContext) objectWriter;
        throw null;
    }
}
