/*
 * Encoder for ProtoMessageF8 values. Class initialization stores one shared instance in INSTANCE,
 * then registers two maps through BoxLayoutHelper.register, each from MigrationSource.class to a
 * TaggedIntEncoding with DefaultPolicy.DEFAULT, with tags 1 and 2 in that order.
 */
package app.collect;

import app.util.BoxLayoutHelper;

import java.io.IOException;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

public final class ProtoEncoderF8 implements Encoder {
  public static final ProtoEncoderF8 INSTANCE;

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    // Only a ProtoMessageF8 passes this cast; any other type raises ClassCastException.
    ProtoMessageF8 protoMessageF8 = (ProtoMessageF8) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

  static {
    ProtoEncoderF8 protoEncoderF8 = new ProtoEncoderF8();
    INSTANCE = protoEncoderF8;
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(1, DefaultPolicy.DEFAULT)));
    BoxLayoutHelper.register(
        registry.EncoderRegistry.mapOf(
            app.collect.MigrationSource.class, new TaggedIntEncoding(2, DefaultPolicy.DEFAULT)));
  }
}
