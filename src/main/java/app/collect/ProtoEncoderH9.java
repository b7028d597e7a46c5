/*
 * Encoder for ProtoMessageH9 values. The static block stores the shared instance in INSTANCE
 * first, then makes three BoxLayoutHelper.register calls. Each call passes MigrationSource.class
 * with a TaggedIntEncoding using DefaultPolicy.DEFAULT, with tags 1, 2 and 3 in order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderH9 implements Encoder {
  public static final ProtoEncoderH9 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // encode expects a ProtoMessageH9 and an EncoderContext; other types fail these casts with
    // ClassCastException.
    ProtoMessageH9 protoMessageH9 = (ProtoMessageH9) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderH9 protoEncoderH9 = new ProtoEncoderH9();
    INSTANCE = protoEncoderH9;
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
