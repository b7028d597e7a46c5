/*
 * Singleton Encoder for ThreeFieldEntry values; loading the class builds INSTANCE and then three
 * descriptors from MigrationSource.class and a TaggedIntEncoding per tag, all with
 * DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec19 implements Encoder {
  /**
   * Created ahead of the static block because static initializers run in textual order.
   */
  public static final ProtoCodec19 INSTANCE = new ProtoCodec19();

  static {
    // Field descriptors for tags 1 to 3.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Wrong value types throw ClassCastException here.
    ThreeFieldEntry message = (ThreeFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
