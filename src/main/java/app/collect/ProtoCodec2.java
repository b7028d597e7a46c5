/*
 * Singleton Encoder for OneFieldRecord values; class initialization builds INSTANCE and one
 * descriptor from MigrationSource.class and a TaggedIntEncoding using DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec2 implements Encoder {
  public static final ProtoCodec2 INSTANCE = new ProtoCodec2();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value of another type throws ClassCastException; null passes the cast.
    OneFieldRecord message = (OneFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
