/*
 * Encoder bound to Schema9Data and shared through the INSTANCE singleton. Class loading chains
 * nine tag descriptors, one for each tag from 1 through 9 with no gap. Each builder is built,
 * wrapped by EncoderRegistry.mapOf under the MigrationSource class key, and passed with 3 to
 * DescriptorSupport.nextBuilder, and the builder that comes back is given the next tag.
 */
package app.data;

import app.proto.TagBuilder;
import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.support.DescriptorSupport;
import app.util.BoxLayoutHelper;
import java.io.IOException;

public final class SchemaEncoder9 implements Encoder {
  public static final SchemaEncoder9 INSTANCE = new SchemaEncoder9();

  // Builds the field descriptors for tags 1 to 9.
  static {
    // Only this first builder comes from the constructor. For example, builder8's descriptor map
    // goes into nextBuilder, and the result becomes builder9 with tag 9. Adding a tag means adding
    // one more build, mapOf and nextBuilder step before the last one.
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
    TagBuilder builder7 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder6.build()), 3);
    builder7.tag = 7;
    TagBuilder builder8 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder7.build()), 3);
    builder8.tag = 8;
    TagBuilder builder9 = DescriptorSupport.nextBuilder(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder8.build()), 3);
    builder9.tag = 9;
    // Only the ninth descriptor's map goes to BoxLayoutHelper.unmodifiableCopy; the earlier maps
    // only seed nextBuilder.
    BoxLayoutHelper.unmodifiableCopy(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder9.build()));
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException when the arguments are not a Schema9Data and an
    // EncoderContext.
    Schema9Data data = (Schema9Data) obj;
    EncoderContext encoderContext = (EncoderContext) obj2;
    // Always fails with a NullPointerException.
    throw null;
  }
}
