/*
 * Encoder for ItemMessage values. Its static block creates the shared INSTANCE first, then makes
 * six BoxLayoutHelper.register calls. Each call passes a map built from MigrationSource.class and
 * a TaggedIntEncoding with DefaultPolicy.DEFAULT, with tags 1 through 6 in ascending order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderF9 implements Encoder {
  public static final ProtoEncoderF9 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // encode expects an ItemMessage and an EncoderContext; other argument types fail these casts
    // with ClassCastException.
    ItemMessage itemMessage = (ItemMessage) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderF9 protoEncoderF9 = new ProtoEncoderF9();
    // INSTANCE is set before the first register call, so it is non-null throughout the
    // registrations that follow.
    INSTANCE = protoEncoderF9;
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
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(5, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(6, DefaultPolicy.DEFAULT)));
  }
}
