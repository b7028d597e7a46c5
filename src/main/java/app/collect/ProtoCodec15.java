/*
 * Singleton Encoder for FiveFieldRecord values. Initializing the class creates INSTANCE and then
 * runs the static block once, creating five descriptors from MigrationSource.class and a
 * TaggedIntEncoding per tag, all with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec15 implements Encoder {
  /**
   * Assigned before the descriptors are built, because static initializers run in textual order.
   */
  public static final ProtoCodec15 INSTANCE = new ProtoCodec15();

  static {
    // Field descriptors for tags 1 to 5.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value cast comes before the context cast, so a wrong value type throws
    // ClassCastException first; null passes.
    FiveFieldRecord message = (FiveFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
