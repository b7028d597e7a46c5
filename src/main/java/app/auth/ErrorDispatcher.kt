/*
 * Fails every pending template request for one key. Holding the lock on
 * TemplateManager.entriesByKey, it passes the error and a null result to each entry's handler.
 */
package app.auth

import app.log.Logger
import error.SendbirdException

internal class ErrorDispatcher(
    private val error: SendbirdException,
    private val key: String
) : (TemplateManager) -> Unit {
    override fun invoke(manager: TemplateManager) {
        val entries = TemplateManager.entriesByKey
        val key = key
        synchronized(entries) {
            try {
                Logger.trace("NotificationChannelManager::notifyError()")
                val entryPairs = entries.get(key)
                entryPairs?.forEach { entry ->
                    entry.handler.onResult(key, null, error)
                }
            } finally {
                // This runs in finally so the key's entries are dropped even when a handler
                // throws.
                TemplateManager.entriesByKey.remove(key)
            }
        }
    }
}
