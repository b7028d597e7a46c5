/*
 * Singleton Encoder for SixFieldEntry values; loading the class creates INSTANCE and then, once,
 * six descriptors that pair MigrationSource.class with a TaggedIntEncoding of one tag and
 * DefaultPolicy.DEFAULT.
 */
package app.collect;

import registry.EncoderRegistry;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

public final class ProtoCodec13 implements Encoder {
  /**
   * Assigned before the static block, as static initializers run top to bottom; all callers of
   * INSTANCE share this object.
   */
  public static final ProtoCodec13 INSTANCE = new ProtoCodec13();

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
    // Any other value type throws ClassCastException; a null value passes the cast.
    SixFieldEntry message = (SixFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
