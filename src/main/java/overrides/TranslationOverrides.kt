package overrides

import java.util.concurrent.ConcurrentHashMap

/**
 * Texts that replace the app's string resources, keyed by resource entry name.
 */
object TranslationOverrides {

    object Store {
        private val texts = ConcurrentHashMap<String, String>()

        /** The override for [key], else [fallback]. */
        fun getString(key: String, fallback: String): String = texts[key] ?: fallback
    }
}
