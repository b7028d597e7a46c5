/*
 * Singleton Encoder for FourFieldEntry values; class initialization creates INSTANCE and then,
 * once, four descriptors from MigrationSource.class and a TaggedIntEncoding per tag with
 * DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec9 implements Encoder {
  /**
   * Exists before the descriptors, as static initializers run in textual order.
   */
  public static final ProtoCodec9 INSTANCE = new ProtoCodec9();

  static {
    // Field descriptors for tags 1 to 4.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Other value types throw ClassCastException here; null passes the cast.
    FourFieldEntry message = (FourFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
