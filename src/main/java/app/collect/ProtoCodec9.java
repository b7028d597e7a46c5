package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for FourFieldEntry; tags 1 to 4 are registered once, at class initialization.
 */
public final class ProtoCodec9 implements Encoder {
  public static final ProtoCodec9 INSTANCE = new ProtoCodec9();

  static {
    // Field descriptors for tags 1 to 4.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(3, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(4, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be a FourFieldEntry and the context an EncoderContext, or ClassCastException
    // follows.
    FourFieldEntry message = (FourFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
