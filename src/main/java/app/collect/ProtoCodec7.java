/*
 * Singleton Encoder for KeyWrapper values; class initialization builds INSTANCE and one descriptor
 * from MigrationSource.class and a TaggedIntEncoding using DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec7 implements Encoder {
  public static final ProtoCodec7 INSTANCE = new ProtoCodec7();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any non-KeyWrapper value throws ClassCastException here; null passes the cast.
    KeyWrapper keyWrapper = (KeyWrapper) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
