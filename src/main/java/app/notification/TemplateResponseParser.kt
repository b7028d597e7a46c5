package app.notification

import org.json.JSONObject

/**
 * A notification template response as the server sends it: a JSON object of named templates.
 * [render] fills one of them in: each `{name}` in it is replaced by the variable of that name.
 */
class TemplateResponseParser(private val templates: JSONObject) {

    /** The template [templateName] with [variables] filled in; null when the response has no such template. */
    fun render(templateName: String, variables: Map<String, String>): String? {
        val template = templates.opt(templateName)?.toString() ?: return null
        return variables.entries.fold(template) { text, (name, value) -> text.replace("{$name}", value) }
    }

    companion object {
        /** Throws JSONException when [json] is not a JSON object. */
        @JvmStatic
        fun parseTemplate(json: String): TemplateResponseParser = TemplateResponseParser(JSONObject(json))
    }
}
