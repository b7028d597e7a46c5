/*
 * Singleton Encoder for TwoFieldItem values; loading the class builds INSTANCE and then two
 * descriptors, each from MigrationSource.class and a TaggedIntEncoding with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec16 implements Encoder {
  public static final ProtoCodec16 INSTANCE = new ProtoCodec16();

  static {
    // Field descriptors for tags 1 to 2.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value that is not a TwoFieldItem throws ClassCastException here; null passes.
    TwoFieldItem message = (TwoFieldItem) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
