/*
 * Encoder for ProtoMessageJ6 values. Its static block assigns the shared INSTANCE, then makes
 * three BoxLayoutHelper.register calls. Each call is built from MigrationSource.class and a
 * TaggedIntEncoding with DefaultPolicy.DEFAULT, with tags 1, 2 and 3 in that order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderJ6 implements Encoder {
  public static final ProtoEncoderJ6 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // encode expects a ProtoMessageJ6 and an EncoderContext; anything else fails these casts with
    // ClassCastException.
    ProtoMessageJ6 protoMessageJ6 = (ProtoMessageJ6) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderJ6 protoEncoderJ6 = new ProtoEncoderJ6();
    INSTANCE = protoEncoderJ6;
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
