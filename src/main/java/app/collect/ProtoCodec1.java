/*
 * Singleton Encoder for FourFieldRecord values; initializing the class creates INSTANCE, then four
 * descriptors that each pair MigrationSource.class with a TaggedIntEncoding of one tag and
 * DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec1 implements Encoder {
  /**
   * Built before the static block runs.
   */
  public static final ProtoCodec1 INSTANCE = new ProtoCodec1();

  static {
    // Field descriptors for tags 1 to 4.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The cast rejects any other type with ClassCastException, while a null value passes it.
    FourFieldRecord message = (FourFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
