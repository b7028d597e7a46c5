/*
 * Singleton Encoder for OneFieldItem values; loading the class creates INSTANCE, then one
 * descriptor joining MigrationSource.class to a TaggedIntEncoding with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec5 implements Encoder {
  public static final ProtoCodec5 INSTANCE = new ProtoCodec5();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value of another type throws ClassCastException; null passes the cast.
    OneFieldItem message = (OneFieldItem) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
