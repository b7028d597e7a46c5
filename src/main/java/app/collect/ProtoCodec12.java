package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for SevenFieldRecord, with descriptors for tags 1 to 7.
 */
public final class ProtoCodec12 implements Encoder {
  /**
   * Built before the static block runs, because static initializers execute in source order.
   */
  public static final ProtoCodec12 INSTANCE = new ProtoCodec12();

  static {
    // Field descriptors for tags 1 to 7.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(3, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(4, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(5, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(6, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(7, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value of another type throws ClassCastException; null passes the cast.
    SevenFieldRecord message = (SevenFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
