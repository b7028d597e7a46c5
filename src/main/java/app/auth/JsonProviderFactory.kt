/*
 * Builds the lazily created default Json for JsonProvider from JsonDefaultsConfig.
 */
package app.auth

import kotlinx.serialization.json.Json

internal object JsonProviderFactory : () -> Json {
    override fun invoke(): Json = Json(builderAction = JsonDefaultsConfig)
}
