package encoders;

/**
 * Where a configurator registers the encoder of each value type (app.workflow.CommonUtils's
 * registerSerializers); the proto and JSON encoder builders hold the registrations.
 */
public interface EncoderRegistry {
    <U> EncoderRegistry registerEncoder(Class<U> type, encoding.Encoder<? super U, ?> encoder);
}
