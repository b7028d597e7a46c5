/*
 * Provides a shared ItemEncoder instance and, during class initialization, builds EncoderRegistry
 * entries for MigrationSource tagged 1, 2 and 3 with the default policy, passing each builder to
 * BoxLayoutHelper.add.
 */
package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

public final class ItemEncoder implements Encoder {
  /** Singleton instance. */
  public static final ItemEncoder INSTANCE = new ItemEncoder();

  static {
    // The blocks run once each, in textual order, after the INSTANCE field initializer.
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(1, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  static {
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(2, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  static {
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(3, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  @Override
  public final void encode(Object object, Object context) throws IOException {
    // The arguments must be an ItemMessage and an EncoderContext, or these casts throw
    // ClassCastException.
    ItemMessage itemMessage = (ItemMessage) object;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
