package app.serialization

import chat.json.JsonTypeAdapter

/**
 * The base of the chat types' serializer factories: holds the type's JSON adapter.
 */
open class SerializerFactory<T>(val serializer: JsonTypeAdapter<T>)
