package encoding;

import java.io.IOException;

/**
 * The output an object's encoder writes its fields into, one field at a time.
 */
public interface EncoderContext {
    /** Writes the value of the given field; returns this context for the next field. */
    EncoderContext encode(EncoderConfig field, Object value) throws IOException;
}
