package app.model2;

import app.util.Descriptors;

import encoders.Encoder;
import encoders.EncoderContext;

import registry.EncoderRegistry;

import java.io.IOException;

/**
 * Shared singleton for ProfileMessage values. The static block registers field numbers 1 to 6,
 * each with the default strategy.
 */
public final class SessionEncoder implements Encoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        // The class and strategy are reassigned before every registration but never change. Only
        // the field number varies.
        Class<MessageType> cls = MessageType.class;
        EncodingStrategy strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(1, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(2, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(3, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(4, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(5, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(6, strategy)));
    }

    @Override
    public final void encode(Object messages, Object attributions) throws IOException {
        ProfileMessage profileMessage = (ProfileMessage) messages;
        EncoderContext encoderContext = (EncoderContext) attributions;
        throw null;
    }
}
