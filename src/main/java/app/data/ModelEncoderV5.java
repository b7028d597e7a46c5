/*
 * Singleton encoder for ModelRecordV5. Static initialization builds three descriptors, each
 * derived from the previous one's map keyed by MigrationSource.class.
 */
package app.data;

import app.util.BoxLayoutHelper;
import app.support.DescriptorSupport;
import java.io.IOException;
import app.proto.TagBuilder;
import encoders.Encoder;
import encoders.EncoderContext;

public final class ModelEncoderV5 implements Encoder {

    public static final ModelEncoderV5 INSTANCE = new ModelEncoderV5();

    // Field descriptors tagged 1 to 3.
    static {
        // Starts the chain, and the same argument 3 reaches every later nextBuilder call.
        TagBuilder field1 = new TagBuilder(3);
        field1.tag = 1;
        TagBuilder field2 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field1.build()), 3);
        field2.tag = 2;
        TagBuilder field3 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field2.build()), 3);
        field3.tag = 3;
        // Registers the final map, which comes from the tag 3 builder, once when the class is
        // initialized.
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field3.build()));
    }

    @Override
    public final void encode(Object object, Object objectWriter) throws IOException {
        ModelRecordV5 record = (ModelRecordV5) object;
        EncoderContext context = (EncoderContext) objectWriter;
        throw null;
    }
}
