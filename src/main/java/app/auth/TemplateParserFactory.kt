/*
 * Builds the lazily created Json for TemplateParser from JsonStrictConfig.
 */
package app.auth

import kotlinx.serialization.json.Json

internal object TemplateParserFactory : () -> Json {
    override fun invoke(): Json = Json(builderAction = JsonStrictConfig)
}
