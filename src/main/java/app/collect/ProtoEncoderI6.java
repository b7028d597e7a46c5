/*
 * Encoder for ProtoMessageI6 values. Class initialization creates the shared INSTANCE first and
 * then makes three BoxLayoutHelper.register calls. Each call pairs MigrationSource.class with a
 * TaggedIntEncoding using DefaultPolicy.DEFAULT, with tags 1 through 3 in ascending order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderI6 implements Encoder {
  public static final ProtoEncoderI6 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // Only a ProtoMessageI6 and an EncoderContext pass these casts; other types raise
    // ClassCastException.
    ProtoMessageI6 protoMessageI6 = (ProtoMessageI6) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderI6 protoEncoderI6 = new ProtoEncoderI6();
    INSTANCE = protoEncoderI6;
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
  }
}
