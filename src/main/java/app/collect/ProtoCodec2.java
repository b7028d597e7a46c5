package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Singleton encoder for OneFieldRecord, with one descriptor at tag 1.
 */
public final class ProtoCodec2 implements Encoder {
  public static final ProtoCodec2 INSTANCE = new ProtoCodec2();

  static {
    // Field descriptor for tag 1.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any other value type throws ClassCastException; null passes the cast.
    OneFieldRecord message = (OneFieldRecord) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
