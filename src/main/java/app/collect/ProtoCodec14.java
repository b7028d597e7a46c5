package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ThreeFieldRecord; tags 1 to 3 are registered once per class load.
 */
public final class ProtoCodec14 implements Encoder {
  public static final ProtoCodec14 INSTANCE = new ProtoCodec14();

  static {
    // Field descriptors for tags 1 to 3.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(3, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Non-ThreeFieldRecord values throw ClassCastException; null passes the cast.
    ThreeFieldRecord message = (ThreeFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
