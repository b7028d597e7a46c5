package app.auth

import kotlinx.serialization.json.JsonBuilder

/** Json configuration for parsing templates. */
internal object JsonStrictConfig : (JsonBuilder) -> Unit {
    /**
     * Differs from JsonDefaultsConfig only in also setting prettyPrint.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.prettyPrint = true
        builder.ignoreUnknownKeys = true
    }
}
