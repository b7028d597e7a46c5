/*
 * Singleton encoder for ModelRecordX5. Its static block chains five descriptors. Each builder is
 * built, wrapped by EncoderRegistry.mapOf under MigrationSource.class, and that map seeds the next
 * builder through DescriptorSupport.nextBuilder.
 */
package app.data;

import app.util.BoxLayoutHelper;
import app.support.DescriptorSupport;
import java.io.IOException;
import app.proto.TagBuilder;
import encoders.Encoder;
import encoders.EncoderContext;

public final class ModelEncoderX5 implements Encoder {

    public static final ModelEncoderX5 INSTANCE = new ModelEncoderX5();

    // Field descriptors tagged 1 to 5.
    static {
        // Each tag is set before the following statement calls build(), so descriptors are
        // numbered 1 to 5 in order.
        TagBuilder field1 = new TagBuilder(3);
        field1.tag = 1;
        TagBuilder field2 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field1.build()), 3);
        field2.tag = 2;
        TagBuilder field3 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field2.build()), 3);
        field3.tag = 3;
        TagBuilder field4 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field3.build()), 3);
        field4.tag = 4;
        TagBuilder field5 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field4.build()), 3);
        field5.tag = 5;
        // Runs once when the class is initialized and registers only the map made from the tag 5
        // builder.
        BoxLayoutHelper.register(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, field5.build()));
    }

    @Override
    public final void encode(Object object, Object objectWriter) throws IOException {
        ModelRecordX5 record = (ModelRecordX5) object;
        EncoderContext context = (EncoderContext) objectWriter;
        throw null;
    }
}
