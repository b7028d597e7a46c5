package serializers

/** Writes values of one type through a ValueEncoder. */
interface ValueSerializer
