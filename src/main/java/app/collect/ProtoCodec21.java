package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for SixFieldItem, registering tags 1 to 6 in ascending order.
 */
public final class ProtoCodec21 implements Encoder {
  /**
   * Constructed before the static block below, since static initialization follows textual order.
   */
  public static final ProtoCodec21 INSTANCE = new ProtoCodec21();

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
    // A value of another type throws ClassCastException; null passes the cast unchanged.
    SixFieldItem message = (SixFieldItem) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
