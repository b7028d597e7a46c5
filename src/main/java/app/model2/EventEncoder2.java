package app.model2;

import encoding.Encoder;
import encoding.EncoderContext;
import java.io.IOException;
import registry.EncoderRegistry;
import app.util.BoxLayoutHelper;

/**
 * Stateless encoder reached through INSTANCE.
 */
public final class EventEncoder2 implements Encoder {
  /** Singleton instance. */
  public static final EventEncoder2 INSTANCE = new EventEncoder2();

  static {
    // Static blocks run once, in order, after INSTANCE is assigned; specs 1 to 3 are registered
    // for MessageType.
    var builder = EncoderRegistry.forType(MessageType.class, new EncodingSpec(1, EncodingStrategy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  static {
    var builder = EncoderRegistry.forType(MessageType.class, new EncodingSpec(2, EncodingStrategy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  static {
    var builder = EncoderRegistry.forType(MessageType.class, new EncodingSpec(3, EncodingStrategy.DEFAULT));
    BoxLayoutHelper.add(builder);
  }

  @Override
  public final void encode(Object object, Object context) throws IOException {
    EventMessage eventMessage = (EventMessage) object;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
