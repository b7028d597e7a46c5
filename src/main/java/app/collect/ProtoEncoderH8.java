/*
 * Encoder for ProtoMessageH8 values. Its static block stores one shared instance in INSTANCE and
 * makes a single BoxLayoutHelper.register call, pairing MigrationSource.class with a
 * TaggedIntEncoding of tag 1 and DefaultPolicy.DEFAULT.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderH8 implements Encoder {
  public static final ProtoEncoderH8 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    ProtoMessageH8 protoMessageH8 = (ProtoMessageH8) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderH8 protoEncoderH8 = new ProtoEncoderH8();
    INSTANCE = protoEncoderH8;
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }
}
