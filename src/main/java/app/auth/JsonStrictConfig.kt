package app.auth

import kotlinx.serialization.json.JsonBuilder

/** Json configuration for parsing templates. */
internal object JsonStrictConfig : (JsonBuilder) -> Unit {
    /**
     * Differs from JsonDefaultsConfig only in also setting f.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.f = true
        builder.c = true
    }
}
