package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for KeyWrapper values, with one descriptor at tag 1.
 */
public final class ProtoCodec7 implements Encoder {
  public static final ProtoCodec7 INSTANCE = new ProtoCodec7();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Non-KeyWrapper values throw ClassCastException; null passes the cast.
    KeyWrapper keyWrapper = (KeyWrapper) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
