/*
 * Singleton Encoder for SixFieldItem values. Class initialization creates INSTANCE and then runs
 * the static block once, building six descriptors, each from MigrationSource.class and a
 * TaggedIntEncoding of one tag with DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec21 implements Encoder {
  /**
   * Static initializers run in textual order, so this object exists before the descriptors are
   * created; every caller shares it.
   */
  public static final ProtoCodec21 INSTANCE = new ProtoCodec21();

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
    // Another value type throws ClassCastException here, before the context cast; a null value
    // passes.
    SixFieldItem message = (SixFieldItem) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
