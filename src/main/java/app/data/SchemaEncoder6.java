/*
 * Encoder bound to Schema6Data and shared through the INSTANCE singleton. Class loading chains six
 * tag descriptors. Each builder is built, wrapped by EncoderRegistry.mapOf under the
 * MigrationSource class key, and passed with 3 to DescriptorSupport.nextBuilder, and the builder
 * that comes back gets the next tag.
 */
package app.data;

import app.proto.TagBuilder;
import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.support.DescriptorSupport;
import app.util.BoxLayoutHelper;
import java.io.IOException;

public final class SchemaEncoder6 implements Encoder {
  public static final SchemaEncoder6 INSTANCE = new SchemaEncoder6();

  // Builds the field descriptors for tags 1 to 6.
  static {
    // Only this first builder comes from the constructor. For example, builder3's descriptor map
    // goes into nextBuilder, and the result becomes builder4 with tag 4.
    TagBuilder builder1 = new TagBuilder(3);
    builder1.tag = 1;
    TagBuilder builder2 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder1.build()), 3);
    builder2.tag = 2;
    TagBuilder builder3 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder2.build()), 3);
    builder3.tag = 3;
    TagBuilder builder4 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder3.build()), 3);
    builder4.tag = 4;
    TagBuilder builder5 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder4.build()), 3);
    builder5.tag = 5;
    TagBuilder builder6 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder5.build()), 3);
    builder6.tag = 6;
    // Only the sixth descriptor's map goes to BoxLayoutHelper.unmodifiableCopy.
    BoxLayoutHelper.unmodifiableCopy(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder6.build()));
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException when the arguments are not a Schema6Data and an
    // EncoderContext.
    Schema6Data data = (Schema6Data) obj;
    EncoderContext encoderContext = (EncoderContext) obj2;
    // Always fails with a NullPointerException.
    throw null;
  }
}
