package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder for OneFieldEntry, registering a single descriptor at tag 1.
 */
public final class ProtoCodec4 implements Encoder {
  public static final ProtoCodec4 INSTANCE = new ProtoCodec4();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Other value types fail this cast with ClassCastException.
    OneFieldEntry message = (OneFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
