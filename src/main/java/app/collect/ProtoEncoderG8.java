/*
 * Encoder for GroupMessage values, set up when the class initializes. The shared INSTANCE is
 * created first, and six BoxLayoutHelper.register calls follow. Each is built from
 * MigrationSource.class and a TaggedIntEncoding with DefaultPolicy.DEFAULT, with tags 1 to 6 in
 * order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderG8 implements Encoder {
  public static final ProtoEncoderG8 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // An obj that is not a GroupMessage fails this cast with ClassCastException.
    GroupMessage groupMessage = (GroupMessage) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderG8 protoEncoderG8 = new ProtoEncoderG8();
    INSTANCE = protoEncoderG8;
    // TaggedIntEncoding.equals compares only tag and policy, so this tag 1 descriptor equals the
    // tag 1 descriptor built by each other ProtoEncoder class in this package.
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
