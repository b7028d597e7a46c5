package app.model2;

import app.util.Descriptors;

import encoders.Encoder;
import encoders.EncoderContext;

import registry.EncoderRegistry;

import java.io.IOException;

/**
 * Shared singleton for DeviceMessage values. The static block registers field numbers 1 to 12,
 * each with the default strategy.
 */
public final class DeviceEncoder implements Encoder {
    public static final DeviceEncoder INSTANCE = new DeviceEncoder();

    static {
        // The class and strategy are reassigned before every registration but never change. Only
        // the field number passed to EncodingSpec varies from one call to the next.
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
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(7, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(8, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(9, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(10, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(11, strategy)));
        cls = MessageType.class;
        strategy = EncodingStrategy.DEFAULT;
        Descriptors.of(EncoderRegistry.forType(cls, new EncodingSpec(12, strategy)));
    }

    @Override
    public final void encode(Object messages, Object attributions) throws IOException {
        DeviceMessage deviceMessage = (DeviceMessage) messages;
        EncoderContext encoderContext = (EncoderContext) attributions;
        throw null;
    }
}
