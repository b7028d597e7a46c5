/*
 * Singleton Encoder for TwoFieldEntry values; loading the class builds INSTANCE, then two
 * descriptors, each joining MigrationSource.class to a TaggedIntEncoding with
 * DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec11 implements Encoder {
  public static final ProtoCodec11 INSTANCE = new ProtoCodec11();

  static {
    // Field descriptors for tags 1 to 2.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value of any other type throws ClassCastException here, before the context is cast.
    TwoFieldEntry message = (TwoFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
