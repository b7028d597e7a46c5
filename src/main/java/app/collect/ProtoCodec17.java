package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for TwoFieldDetail, registering descriptors for tags 1 and 2 once.
 */
public final class ProtoCodec17 implements Encoder {
  public static final ProtoCodec17 INSTANCE = new ProtoCodec17();

  static {
    // Field descriptors for tags 1 to 2.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value that is not a TwoFieldDetail throws ClassCastException; null passes.
    TwoFieldDetail message = (TwoFieldDetail) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
