/*
 * Encoder for ProtoMessageMa values. Its static block stores one shared instance in INSTANCE and
 * then makes three BoxLayoutHelper.register calls. Each call is built from MigrationSource.class
 * and a TaggedIntEncoding with DefaultPolicy.DEFAULT, with tags 1 through 3 in order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderMa implements Encoder {
  public static final ProtoEncoderMa INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // encode expects a ProtoMessageMa and an EncoderContext; other types fail these casts with
    // ClassCastException.
    ProtoMessageMa protoMessageMa = (ProtoMessageMa) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderMa protoEncoderMa = new ProtoEncoderMa();
    INSTANCE = protoEncoderMa;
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
