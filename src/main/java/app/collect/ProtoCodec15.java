package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for FiveFieldRecord, with descriptors for tags 1 through 5 created in ascending order at
 * class initialization.
 */
public final class ProtoCodec15 implements Encoder {
  public static final ProtoCodec15 INSTANCE = new ProtoCodec15();

  static {
    // Field descriptors for tags 1 to 5.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(3, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(4, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(5, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be a FiveFieldRecord and the context an EncoderContext, or ClassCastException
    // is thrown.
    FiveFieldRecord message = (FiveFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
