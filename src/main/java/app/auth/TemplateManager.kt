package app.auth

import app.notification.TemplateResponseParser

/**
 * The notification templates: [templateRepository] holds those fetched, by key, and
 * [entriesByKey] the requests that wait for one (TemplateDispatcher answers them with the
 * rendered template, ErrorDispatcher with an error).
 */
internal object TemplateManager {
    val entriesByKey: HashMap<String, MutableList<TemplateRequest>> = HashMap()

    val templateRepository = Repository()

    class Repository {
        /** The templates fetched, by key. */
        val templates: MutableMap<String, TemplateResponseParser> = HashMap()

        /** Throws NoSuchElementException when no template was stored under [key]. */
        fun getTemplate(key: String): TemplateResponseParser =
            synchronized(templates) { templates[key] } ?: throw NoSuchElementException("no notification template for key $key")
    }
}
