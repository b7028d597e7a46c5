/*
 * Singleton Encoder for OneFieldSummary values; initializing the class creates INSTANCE, then a
 * single descriptor pairing MigrationSource.class with a TaggedIntEncoding and
 * DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec20 implements Encoder {
  public static final ProtoCodec20 INSTANCE = new ProtoCodec20();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The context is cast only after this value cast succeeds; other types throw
    // ClassCastException.
    OneFieldSummary message = (OneFieldSummary) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
