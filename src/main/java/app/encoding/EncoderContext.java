package app.encoding;

/**
 * The same output as encoding.EncoderContext, under the name the encoders of this package use.
 */
public interface EncoderContext extends encoding.EncoderContext {}
