package app.encoders;

/**
 * An encoder writing T into an {@link EncoderContext}; the same contract as encoding.Encoder.
 */
public interface Encoder<T> extends encoding.Encoder<T, EncoderContext> {}
