package remoteconfig

/** A remote config fetch that the server refused for now; its fetch status is stored as 2. */
open class FetchException(message: String) : Exception(message)
