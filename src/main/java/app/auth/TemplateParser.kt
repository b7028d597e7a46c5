/*
 * Checks the integer version field of a template JSON document. It then decodes the whole document
 * as a Template, using the pretty-printing, unknown-key-tolerant Json from TemplateParserFactory.
 */
package app.auth

import app.template.Template
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONObject

/** Parses JSON document by its version field. */
internal object TemplateParser {
    private val jsonLazy: Lazy<Json> = lazy(TemplateParserFactory)

    @Throws(Exception::class)
    fun parse(jsonTemplate: String): Template {
        val jsonObject = JSONObject(jsonTemplate)
        // getInt throws when version is missing or cannot be read as an int, so such input fails
        // before decoding.
        val version = jsonObject.getInt("version")
        // if version is 1: Template
        if (version != 1) {
            throw RuntimeException("unsupported version. current version = $version")
        }
        val json = jsonLazy.value
        return json.decodeFromString<Template>(jsonTemplate)
    }
}
