/*
 * Singleton encoder for ModelRecordX3. Static setup builds a tag 1 descriptor and derives the tag
 * 2 builder from its MigrationSource.class map.
 */
package app.data;

import app.util.BoxLayoutHelper;
import app.support.DescriptorSupport;
import java.io.IOException;
import app.proto.TagBuilder;
import encoders.Encoder;
import encoders.EncoderContext;

public final class ModelEncoderX3 implements Encoder {

    public static final ModelEncoderX3 INSTANCE = new ModelEncoderX3();

    // Field descriptors tagged 1 and 2.
    static {
        // The same argument 3 is passed to nextBuilder for the second builder.
        TagBuilder field1 = new TagBuilder(3);
        field1.tag = 1;
        TagBuilder field2 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field1.build()), 3);
        field2.tag = 2;
        // Registers the map built from tag 2 once at class load.
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field2.build()));
    }

    @Override
    public final void encode(Object object, Object objectWriter) throws IOException {
        ModelRecordX3 record = (ModelRecordX3) object;
        EncoderContext context = (EncoderContext) objectWriter;
        throw null;
    }
}
