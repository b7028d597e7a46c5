package encoding;

import java.io.IOException;

/**
 * Writes one value of type TValue into the output that TContext stands for.
 */
public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
