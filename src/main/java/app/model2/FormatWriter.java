package app.model2;

import encoding.Encoder;
import encoding.EncoderConfig;
import encoding.EncoderContext;
import helpers.StringUtils2;
import java.io.IOException;
import registry.EncoderRegistry;

public final class FormatWriter implements Encoder {
    public static final FormatWriter INSTANCE = new FormatWriter();

    /**
     * The key is the field named "format" with tag 1, built once when the class loads.
     */
    public static final EncoderConfig FORMAT_KEY =
            new EncoderConfig(
                    "format",
                    StringUtils2.readOnlyCopy(
                            EncoderRegistry.mapOf(
                                    MessageType.class,
                                    new EncodingSpec(1, EncodingStrategy.DEFAULT))));

    @Override
    public final void write(Object rawValue, Object encoderOb) throws IOException {
        ModelFc value = (ModelFc) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        // A null value throws NullPointerException here. A null icon is passed to encode
        // unchanged.
        IconRef icon = value.icon;
        encoder.encode(FORMAT_KEY, icon);
    }
}
