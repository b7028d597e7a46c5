/*
 * Encoder for ProtoMessageK6 values. The static block stores the shared instance in INSTANCE
 * before making three BoxLayoutHelper.register calls. Each call pairs MigrationSource.class with a
 * TaggedIntEncoding using DefaultPolicy.DEFAULT, with tags 1 to 3 in ascending order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderK6 implements Encoder {
  public static final ProtoEncoderK6 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // Only a ProtoMessageK6 and an EncoderContext get past these casts; other types raise
    // ClassCastException.
    ProtoMessageK6 protoMessageK6 = (ProtoMessageK6) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderK6 protoEncoderK6 = new ProtoEncoderK6();
    INSTANCE = protoEncoderK6;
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
