package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for SixFieldRecord, registering tags 1 to 6.
 */
public final class ProtoCodec8 implements Encoder {
  /**
   * Static initializers run in textual order, so this instance exists before the descriptors below
   * are created.
   */
  public static final ProtoCodec8 INSTANCE = new ProtoCodec8();

  static {
    // Field descriptors for tags 1 to 6.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(3, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(4, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(5, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(6, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any other value type throws ClassCastException; null passes the cast unchanged.
    SixFieldRecord message = (SixFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
