package app.data;

import app.util.BoxLayoutHelper;
import app.shared.ConfigHelpers;
import java.io.IOException;
import proto.FieldBuilder;
import encoders.Encoder;
import encoders.EncoderContext;

public final class ModelEncoderX4 implements Encoder {

    public static final ModelEncoderX4 INSTANCE = new ModelEncoderX4();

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
        ModelRecordX4 record = (ModelRecordX4) object;
        EncoderContext context = (EncoderContext) objectWriter;
        throw null;
    }
}
