/*
 * Singleton Encoder for SevenFieldRecord values. Class initialization creates INSTANCE first and
 * then runs the static block once, building seven descriptors, each from MigrationSource.class and
 * a TaggedIntEncoding with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec12 implements Encoder {
  /**
   * Static initializers run in textual order, so this exists before any descriptor is built.
   */
  public static final ProtoCodec12 INSTANCE = new ProtoCodec12();

  static {
    // Field descriptors for tags 1 to 7.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(6, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(7, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value cast comes first: another type throws ClassCastException, and the context is cast
    // only after it succeeds.
    SevenFieldRecord message = (SevenFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
