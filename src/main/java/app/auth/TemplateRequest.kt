package app.auth

import error.SendbirdException

/**
 * One wait for the notification template under a key: the template to render ([templateName]),
 * the [variables] to fill in and the [handler] told the result or the error.
 */
internal class TemplateRequest(
    val templateName: String,
    val variables: Map<String, String>,
    val handler: Handler
) {
    fun interface Handler {
        fun onResult(key: String, result: String?, error: SendbirdException?)
    }
}
