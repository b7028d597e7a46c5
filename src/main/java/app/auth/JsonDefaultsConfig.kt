package app.auth

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder action for the shared default Json; it sets only ignoreUnknownKeys.
 */
internal object JsonDefaultsConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
