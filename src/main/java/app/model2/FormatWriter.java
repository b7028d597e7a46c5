/*
 * Encodes a ModelFc by writing its icon under one config key, named "format", that carries tag 1.
 */
package app.model2;

import encoding.Encoder;
import encoding.EncoderConfig;
import encoding.EncoderContext;
import app.util.BoxLayoutHelper;
import java.io.IOException;
import registry.EncoderRegistry;

public final class FormatWriter implements Encoder {
    public static final FormatWriter INSTANCE = new FormatWriter();

    /**
     * Built once, during class initialization, and shared by every encode call.
     */
    public static final EncoderConfig FORMAT_KEY =
            new EncoderConfig(
                    "format",
                    BoxLayoutHelper.readOnly(
                            EncoderRegistry.mapOf(
                                    app.collect.MigrationSource.class,
                                    new app.collect.TaggedIntEncoding(1, app.collect.DefaultPolicy.DEFAULT))));

    @Override
    public final void encode(Object rawValue, Object encoderOb) throws IOException {
        // A non-ModelFc rawValue throws ClassCastException; a null rawValue passes the cast but
        // then throws NullPointerException at value.icon.
        ModelFc value = (ModelFc) rawValue;
        EncoderContext encoder = (EncoderContext) encoderOb;
        IconRef icon = value.icon;
        encoder.encode(FORMAT_KEY, icon);
    }
}
