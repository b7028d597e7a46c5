/*
 * Encoder bound to Schema5BData and shared through the INSTANCE singleton. Class loading chains
 * five tag descriptors. Each builder is built, wrapped by EncoderRegistry.mapOf under the
 * MigrationSource class key, and passed with 3 to DescriptorSupport.nextBuilder, and the returned
 * builder is given the next tag.
 */
package app.data;

import app.proto.TagBuilder;
import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.support.DescriptorSupport;
import app.util.BoxLayoutHelper;
import java.io.IOException;

public final class SchemaEncoder5B implements Encoder {
  public static final SchemaEncoder5B INSTANCE = new SchemaEncoder5B();

  // Builds the field descriptors for tags 1 to 5.
  static {
    // Only this first builder comes from the constructor; each later one is returned by
    // nextBuilder.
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
    // Only the fifth descriptor's map goes to BoxLayoutHelper.unmodifiableCopy.
    BoxLayoutHelper.unmodifiableCopy(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder5.build()));
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException when the arguments are not a Schema5BData and an
    // EncoderContext.
    Schema5BData data = (Schema5BData) obj;
    EncoderContext encoderContext = (EncoderContext) obj2;
    // Always fails with a NullPointerException.
    throw null;
  }
}
