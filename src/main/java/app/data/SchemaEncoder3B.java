/*
 * Encoder bound to Schema3BData and shared through the INSTANCE singleton. At class load, three
 * tag descriptors are chained. Each builder's built descriptor is wrapped by EncoderRegistry.mapOf
 * under the MigrationSource class key, and that map is passed with 3 to
 * DescriptorSupport.nextBuilder to produce the following builder.
 */
package app.data;

import app.proto.TagBuilder;
import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.support.DescriptorSupport;
import app.util.BoxLayoutHelper;
import java.io.IOException;

public final class SchemaEncoder3B implements Encoder {
  public static final SchemaEncoder3B INSTANCE = new SchemaEncoder3B();

  // Builds the field descriptors for tags 1 to 3.
  static {
    TagBuilder builder1 = new TagBuilder(3);
    builder1.tag = 1;
    TagBuilder builder2 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder1.build()), 3);
    builder2.tag = 2;
    TagBuilder builder3 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder2.build()), 3);
    builder3.tag = 3;
    BoxLayoutHelper.unmodifiableCopy(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder3.build()));
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException when the arguments are not a Schema3BData and an
    // EncoderContext.
    Schema3BData data = (Schema3BData) obj;
    EncoderContext encoderContext = (EncoderContext) obj2;
    // Always fails with a NullPointerException.
    throw null;
  }
}
