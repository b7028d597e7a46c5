/*
 * Encoder for ProtoMessageV values, set up when the class initializes. The static block stores one
 * shared instance in INSTANCE, then makes six BoxLayoutHelper.register calls. Each call passes a
 * map built from MigrationSource.class and a TaggedIntEncoding with DefaultPolicy.DEFAULT, with
 * tags 1 through 6 in ascending order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderV implements Encoder {
  public static final ProtoEncoderV INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // obj must be a ProtoMessageV and context an EncoderContext, or these casts throw
    // ClassCastException.
    ProtoMessageV message = (ProtoMessageV) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderV protoEncoderV = new ProtoEncoderV();
    // INSTANCE is assigned before any registration runs, so it is already non-null during the
    // register calls below.
    INSTANCE = protoEncoderV;
    // TaggedIntEncoding.equals compares only tag and policy, so this descriptor equals the tag 1
    // descriptor built by each other ProtoEncoder class in this package.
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
