/*
 * Provides a shared SessionEncoder2 instance and, during class initialization, builds
 * EncoderRegistry entries for MigrationSource tagged 1 and 2 with the default policy, passing each
 * builder to BoxLayoutHelper.add.
 */
package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

public final class SessionEncoder2 implements Encoder {
  /** Singleton instance. */
  public static final SessionEncoder2 INSTANCE = new SessionEncoder2();

  static {
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(1, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  static {
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(2, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  @Override
  public final void encode(Object object, Object context) throws IOException {
    // The arguments must be a SessionMessage and an EncoderContext, or these casts throw
    // ClassCastException.
    SessionMessage sessionMessage = (SessionMessage) object;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
