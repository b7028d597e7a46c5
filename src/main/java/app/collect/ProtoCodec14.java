/*
 * Singleton Encoder for ThreeFieldRecord values; class initialization builds INSTANCE, then three
 * descriptors joining MigrationSource.class to a TaggedIntEncoding with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec14 implements Encoder {
  /**
   * Exists before the descriptors, since static initializers run in textual order.
   */
  public static final ProtoCodec14 INSTANCE = new ProtoCodec14();

  static {
    // Field descriptors for tags 1 to 3.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Other value types throw ClassCastException at this cast; null passes.
    ThreeFieldRecord message = (ThreeFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
