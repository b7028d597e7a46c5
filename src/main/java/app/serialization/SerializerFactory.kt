package app.serialization

import chat.json.JsonTypeAdapter

/**
 * Hands out the JSON adapter of one chat type, so that code outside the type reaches its
 * (private) serializer through the type's factory (RestrictedUserFactory, ParticipantFactory).
 */
open class SerializerFactory<T>(@JvmField val serializer: JsonTypeAdapter<T>)
