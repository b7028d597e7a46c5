/*
 * Singleton Encoder for SixFieldRecord values. Initializing the class creates INSTANCE and then
 * runs the static block once, creating six descriptors that each pair MigrationSource.class with a
 * TaggedIntEncoding of one tag and DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec8 implements Encoder {
  /**
   * Assigned before the static block, since static initializers run top to bottom; callers share
   * this one object.
   */
  public static final ProtoCodec8 INSTANCE = new ProtoCodec8();

  static {
    // Field descriptors for tags 1 to 6.
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
    Descriptors.create(EncoderRegistry.mapOf(MigrationSource.class, new TaggedIntEncoding(6, DefaultPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value cast runs first, so a wrong value type throws ClassCastException before the
    // context is checked; null passes.
    SixFieldRecord message = (SixFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
