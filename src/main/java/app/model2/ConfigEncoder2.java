/*
 * Provides a shared ConfigEncoder2 instance and, during class initialization, builds six
 * EncoderRegistry entries for MigrationSource, tagged 1 to 6 with the default policy, handing each
 * builder to BoxLayoutHelper.add. encode takes a Config and an EncoderContext.
 */
package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

public final class ConfigEncoder2 implements Encoder {
  /** Singleton instance. */
  public static final ConfigEncoder2 INSTANCE = new ConfigEncoder2();

  static {
    // The static blocks run once, in textual order after INSTANCE is set, so registration proceeds
    // from tag 1 to tag 6, and each block creates its own builder.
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

  static {
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(4, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  static {
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(5, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  static {
    var builder = EncoderRegistry.forType(app.collect.MigrationSource.class, new app.collect.TaggedIntEncoding(6, app.collect.DefaultPolicy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  @Override
  public final void encode(Object object, Object context) throws IOException {
    // An argument of any other type fails these casts with ClassCastException.
    Config config = (Config) object;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
