package app.collect;

import com.microsoft.identity.common.internal.migration.a_2;
import common.Descriptors;
import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;

/**
 * Encoder whose value must be a VerifyLicenseFragment; descriptors for tags 1 to 3 are created at
 * class initialization.
 */
public final class ProtoCodec18 implements Encoder {
  public static final ProtoCodec18 INSTANCE = new ProtoCodec18();

  static {
    // Field descriptors for tags 1 to 3.
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(1, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(2, PollUpdateEvent.DEFAULT)));
    Descriptors.create(a_2.a(FieldTag.class, new ResultsAdapter(3, PollUpdateEvent.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Other types throw ClassCastException; null passes the cast.
    VerifyLicenseFragment verifyLicenseFragment = (VerifyLicenseFragment) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
