/*
 * Encoder for ProtoMessageX values. Class initialization stores the shared instance in INSTANCE,
 * then makes four BoxLayoutHelper.register calls. Each call pairs MigrationSource.class with a
 * TaggedIntEncoding using DefaultPolicy.DEFAULT, with tags 1 to 4 in order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderX implements Encoder {
  public static final ProtoEncoderX INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // obj must be a ProtoMessageX and context an EncoderContext, or these casts throw
    // ClassCastException.
    ProtoMessageX message = (ProtoMessageX) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderX protoEncoderX = new ProtoEncoderX();
    // INSTANCE is set before the first register call, so it is non-null throughout the
    // registrations that follow.
    INSTANCE = protoEncoderX;
    // The tag rises by one with each call, from 1 here to 4 in the last one.
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(3, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(4, DefaultPolicy.DEFAULT)));
  }
}
