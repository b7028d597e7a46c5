package serializers

import descriptor.ElementDescriptor

/** Writes and reads values of one type, which its descriptor describes. */
interface ValueCodec : ValueSerializer, ValueDeserializer {
    val descriptor: ElementDescriptor
}
