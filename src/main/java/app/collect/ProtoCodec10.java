/*
 * Singleton Encoder for OneFieldDetail values; class initialization builds INSTANCE and one
 * descriptor from MigrationSource.class and a TaggedIntEncoding with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec10 implements Encoder {
  public static final ProtoCodec10 INSTANCE = new ProtoCodec10();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Wrong value types fail here with ClassCastException; null passes the cast.
    OneFieldDetail message = (OneFieldDetail) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
