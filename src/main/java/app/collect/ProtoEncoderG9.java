/*
 * Encoder for ProtoMessageG9 values. The static block stores one shared instance in INSTANCE, then
 * makes five BoxLayoutHelper.register calls. Each call is built from MigrationSource.class and a
 * TaggedIntEncoding with DefaultPolicy.DEFAULT, with tags 1 through 5 in order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderG9 implements Encoder {
  public static final ProtoEncoderG9 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // encode expects a ProtoMessageG9 and an EncoderContext; anything else fails these casts with
    // ClassCastException.
    ProtoMessageG9 protoMessageG9 = (ProtoMessageG9) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderG9 protoEncoderG9 = new ProtoEncoderG9();
    INSTANCE = protoEncoderG9;
    // Each call builds a new TaggedIntEncoding, and the five descriptors differ only in their tag.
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
  }
}
