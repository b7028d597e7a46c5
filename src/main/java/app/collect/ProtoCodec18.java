package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder whose value must be a ProtoRecord18; descriptors for tags 1 to 3 are created at
 * class initialization.
 */
public final class ProtoCodec18 implements Encoder {
  public static final ProtoCodec18 INSTANCE = new ProtoCodec18();

  static {
    // Field descriptors for tags 1 to 3.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Other types throw ClassCastException; null passes the cast.
    ProtoRecord18 message = (ProtoRecord18) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
