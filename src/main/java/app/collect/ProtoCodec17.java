/*
 * Singleton Encoder for TwoFieldDetail values; class initialization creates INSTANCE, then two
 * descriptors pairing MigrationSource.class with a TaggedIntEncoding and DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec17 implements Encoder {
  public static final ProtoCodec17 INSTANCE = new ProtoCodec17();

  static {
    // Field descriptors for tags 1 to 2.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Casting rejects other value types with ClassCastException; a null value is let through.
    TwoFieldDetail message = (TwoFieldDetail) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
