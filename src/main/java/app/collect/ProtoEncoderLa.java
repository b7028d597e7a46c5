/*
 * Encoder for ProtoMessageLa values. Class initialization assigns the shared INSTANCE, then makes
 * two BoxLayoutHelper.register calls. Each call pairs MigrationSource.class with a
 * TaggedIntEncoding using DefaultPolicy.DEFAULT, tag 1 and then tag 2.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderLa implements Encoder {
  public static final ProtoEncoderLa INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // Only a ProtoMessageLa passes this cast; other types raise ClassCastException.
    ProtoMessageLa protoMessageLa = (ProtoMessageLa) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderLa protoEncoderLa = new ProtoEncoderLa();
    INSTANCE = protoEncoderLa;
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
  }
}
