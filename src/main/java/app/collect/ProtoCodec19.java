package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for ThreeFieldEntry; tags 1 to 3 are registered once when the class loads.
 */
public final class ProtoCodec19 implements Encoder {
  public static final ProtoCodec19 INSTANCE = new ProtoCodec19();

  static {
    // Field descriptors for tags 1 to 3.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(3, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any other value type throws ClassCastException; null passes.
    ThreeFieldEntry message = (ThreeFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
