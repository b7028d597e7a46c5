package common

import java.util.UUID

/**
 * Ids for the keys under which the chat SDK's managers register their handlers: a new one on
 * every call, so two managers never share a key.
 */
internal object MessageMatcher {
    fun generateId(): String = UUID.randomUUID().toString()
}
