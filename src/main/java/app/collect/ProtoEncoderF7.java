/*
 * Encoder for ProtoMessageF7 values. Its static block stores one shared instance in INSTANCE and
 * makes a single BoxLayoutHelper.register call, mapping MigrationSource.class to a
 * TaggedIntEncoding with tag 1 and DefaultPolicy.DEFAULT.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderF7 implements Encoder {
  public static final ProtoEncoderF7 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    ProtoMessageF7 protoMessageF7 = (ProtoMessageF7) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderF7 protoEncoderF7 = new ProtoEncoderF7();
    INSTANCE = protoEncoderF7;
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
  }
}
