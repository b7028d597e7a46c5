/*
 * Singleton Encoder for OneFieldEntry values; class initialization builds INSTANCE and one
 * descriptor from MigrationSource.class and a TaggedIntEncoding with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec4 implements Encoder {
  public static final ProtoCodec4 INSTANCE = new ProtoCodec4();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Other value types throw ClassCastException at this cast; null passes it.
    OneFieldEntry message = (OneFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
