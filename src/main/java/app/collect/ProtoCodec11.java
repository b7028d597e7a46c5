package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Singleton encoder for TwoFieldEntry; descriptors for tags 1 and 2 are created at class
 * initialization.
 */
public final class ProtoCodec11 implements Encoder {
  public static final ProtoCodec11 INSTANCE = new ProtoCodec11();

  static {
    // Field descriptors for tags 1 to 2.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Another value type throws ClassCastException here.
    TwoFieldEntry message = (TwoFieldEntry) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
