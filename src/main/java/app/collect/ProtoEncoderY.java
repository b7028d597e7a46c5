/*
 * Encoder for ProtoMessageY values. Its static block stores one shared instance in INSTANCE and
 * then makes three BoxLayoutHelper.register calls. Each call is built from MigrationSource.class
 * and a TaggedIntEncoding with DefaultPolicy.DEFAULT, with tags 1, 2 and 3 in order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderY implements Encoder {
  public static final ProtoEncoderY INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // obj must be a ProtoMessageY and context an EncoderContext, or these casts throw
    // ClassCastException.
    ProtoMessageY message = (ProtoMessageY) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderY protoEncoderY = new ProtoEncoderY();
    // INSTANCE is assigned before the registrations below run, so it is already non-null while
    // they execute.
    INSTANCE = protoEncoderY;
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
