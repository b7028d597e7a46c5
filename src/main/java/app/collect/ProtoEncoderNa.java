/*
 * Encoder for ProtoMessageNa values. The static block assigns the shared INSTANCE first, then
 * makes two BoxLayoutHelper.register calls. Each call pairs MigrationSource.class with a
 * TaggedIntEncoding using DefaultPolicy.DEFAULT, tag 1 and then tag 2.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderNa implements Encoder {
  public static final ProtoEncoderNa INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // Only a ProtoMessageNa passes this cast; other types raise ClassCastException.
    ProtoMessageNa protoMessageNa = (ProtoMessageNa) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderNa protoEncoderNa = new ProtoEncoderNa();
    INSTANCE = protoEncoderNa;
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
  }
}
