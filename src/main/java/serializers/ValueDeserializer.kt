package serializers

/** Reads values of one type through a ValueDecoder. */
interface ValueDeserializer
