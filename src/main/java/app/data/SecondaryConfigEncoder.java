/*
 * Supplies one shared encoder for SecondaryConfig and, when the class loads, builds tag
 * descriptors 1 to 3 in a chain, then passes the final map to Descriptors.complete.
 */
package app.data;

import app.common.Descriptors;
import app.encoders.Encoder;
import app.encoders.EncoderContext;
import app.proto.TagBuilder;
import app.support.DescriptorSupport;
import java.io.IOException;

public final class SecondaryConfigEncoder implements Encoder<SecondaryConfig> {

  public static final SecondaryConfigEncoder INSTANCE = new SecondaryConfigEncoder();

  // Builds the field descriptors for tags 1 to 3.
  static {
    TagBuilder builder1 = new TagBuilder(3);
    builder1.tag = 1;
    // The second builder comes from a map keyed by MigrationSource holding tag 1's built
    // descriptor, capacity 3.
    TagBuilder builder2 = DescriptorSupport.nextBuilder(
        registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder1.build()), 3);
    builder2.tag = 2;
    // The third builder likewise depends on tag 2's result, so order matters.
    TagBuilder builder3 = DescriptorSupport.nextBuilder(
        registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder2.build()), 3);
    builder3.tag = 3;
    Descriptors.complete(registry.EncoderRegistry.mapOf(app.collect.MigrationSource.class, builder3.build()));
  }

  @Override
  public void encode(SecondaryConfig object, EncoderContext ctx) throws IOException {
    // Always fails with a NullPointerException.
    throw null;
  }
}
