package app.auth

import kotlinx.serialization.json.Json

/** Json provider for default parsing behavior. */
internal object JsonProvider {
    /**
     * Built on the first getJson() call; lazy() initializes under a lock by default.
     */
    private val jsonLazy: Lazy<Json> = lazy(JsonProviderFactory)
    fun getJson(): Json = jsonLazy.value
}
