package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder whose value must be a ProtoRecord6; tags 1 to 3 are registered once at class
 * initialization.
 */
public final class ProtoCodec6 implements Encoder {
  public static final ProtoCodec6 INSTANCE = new ProtoCodec6();

  static {
    // Field descriptors for tags 1 to 3.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any other type throws ClassCastException; the context must likewise be an EncoderContext.
    ProtoRecord6 message = (ProtoRecord6) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
