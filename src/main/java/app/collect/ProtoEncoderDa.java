/*
 * Encoder for ProtoMessageDa values, set up when the class initializes. The static block stores
 * one shared instance in INSTANCE, then makes seven BoxLayoutHelper.register calls. Each call
 * passes a map built by EncoderRegistry.mapOf from MigrationSource.class and a TaggedIntEncoding
 * with DefaultPolicy.DEFAULT, with tags 1 through 7 in ascending order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderDa implements Encoder {
  public static final ProtoEncoderDa INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // encode expects a ProtoMessageDa and an EncoderContext; any other argument type fails these
    // casts with ClassCastException.
    ProtoMessageDa protoMessageDa = (ProtoMessageDa) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderDa protoEncoderDa = new ProtoEncoderDa();
    // INSTANCE is assigned before any registration runs, so it is already non-null while the
    // register calls below execute.
    INSTANCE = protoEncoderDa;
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
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(7, DefaultPolicy.DEFAULT)));
  }
}
