package handlers

import error.SendbirdException

/**
 * Told when a collection's removal of failed messages is done: null, or why it failed.
 */
fun interface RemoveFailedMessagesHandler {
    fun onResult(e: SendbirdException?)
}
