/*
 * Singleton Encoder for BlockData values. When the class loads, its static initializer builds four
 * descriptors through EncoderRegistry.create and passes each to Descriptors.wrap. Each descriptor
 * is for TypeMarker and uses an EncoderFactory numbered 1 to 4 with ContinuationJob.DEFAULT.
 */
package app.model2;

import app.core.Descriptors;
import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.fields.EncoderRegistry;
import java.io.IOException;

public final class BlockEncoder implements Encoder {

    public static final BlockEncoder INSTANCE = new BlockEncoder();

    static {
        Descriptors.wrap(EncoderRegistry.create(TypeMarker.class, new EncoderFactory(1, ContinuationJob.DEFAULT)));
        Descriptors.wrap(EncoderRegistry.create(TypeMarker.class, new EncoderFactory(2, ContinuationJob.DEFAULT)));
        Descriptors.wrap(EncoderRegistry.create(TypeMarker.class, new EncoderFactory(3, ContinuationJob.DEFAULT)));
        Descriptors.wrap(EncoderRegistry.create(TypeMarker.class, new EncoderFactory(4, ContinuationJob.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // These casts throw ClassCastException when obj is not a BlockData or ctx is not an
        // EncoderContext.
        BlockData value = (BlockData) obj;
        EncoderContext context = (EncoderContext) ctx;
        throw null;
    }
}
