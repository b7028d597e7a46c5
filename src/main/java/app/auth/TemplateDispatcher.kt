/*
 * Delivers a rendered template to every pending request for one key. Holding the lock on
 * TemplateManager.entriesByKey, it renders each entry's template name and variables with the
 * parser. It then hands that result to the entry's handler with no error.
 */
package app.auth

import app.log.Logger
import app.notification.TemplateResponseParser

internal class TemplateDispatcher(
    private val key: String,
    private val templateFactory: TemplateResponseParser
) : (TemplateManager) -> Unit {
    override fun invoke(manager: TemplateManager) {
        val entries = TemplateManager.entriesByKey
        val key = key
        val templateFactory = templateFactory
        synchronized(entries) {
            try {
                Logger.trace("NotificationChannelManager::makeAndNotifyTemplate()")
                val entryPairs = entries.get(key)
                entryPairs?.forEach { entry ->
                    val result = templateFactory.render(entry.templateName, entry.variables)
                    entry.handler.onResult(
                        key,
                        result,
                        null
                    )
                }
            } finally {
                // This runs in finally so the key's entries are dropped even if rendering or a
                // handler throws.
                TemplateManager.entriesByKey.remove(key)
            }
        }
    }
}
