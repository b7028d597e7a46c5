/*
 * Encoder for ProtoMessageH7 values. Class initialization stores the shared instance in INSTANCE,
 * then makes four BoxLayoutHelper.register calls. Each call pairs MigrationSource.class with a
 * TaggedIntEncoding using DefaultPolicy.DEFAULT.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderH7 implements Encoder {
  public static final ProtoEncoderH7 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // Only a ProtoMessageH7 passes this cast; other types raise ClassCastException.
    ProtoMessageH7 protoMessageH7 = (ProtoMessageH7) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderH7 protoEncoderH7 = new ProtoEncoderH7();
    INSTANCE = protoEncoderH7;
    // The tag rises by one with each call, from 1 here to 4 in the last registration, and every
    // call uses the same policy.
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
