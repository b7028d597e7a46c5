/*
 * Singleton Encoder for FrameData values. When the class loads, its static initializer builds
 * three TypeMarker descriptors with EncoderFactory numbers 1 to 3 and ContinuationJob.DEFAULT, and
 * passes each to Descriptors.wrap.
 */
package app.model2;

import app.core.Descriptors;
import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.fields.EncoderRegistry;
import java.io.IOException;

public final class FrameEncoder implements Encoder {

    public static final FrameEncoder INSTANCE = new FrameEncoder();

    static {
        Descriptors.wrap(EncoderRegistry.create(TypeMarker.class, new EncoderFactory(1, ContinuationJob.DEFAULT)));
        Descriptors.wrap(EncoderRegistry.create(TypeMarker.class, new EncoderFactory(2, ContinuationJob.DEFAULT)));
        Descriptors.wrap(EncoderRegistry.create(TypeMarker.class, new EncoderFactory(3, ContinuationJob.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // The casts throw ClassCastException if obj is not a FrameData or ctx is not an
        // EncoderContext.
        FrameData value = (FrameData) obj;
        EncoderContext context = (EncoderContext) ctx;
        throw null;
    }
}
