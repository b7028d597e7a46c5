package eu.normelio.model.connectivity.sitecore

import java.util.Locale

/**
 * Each entry pairs a device locale tag, written with an underscore, with the tag used for the API.
 */
enum class SupportedLanguages(
        private val deviceTag: String,
        val apiTag: String
) {

    ENGLISH("en_GB", "en"),
    DUTCH_NETHERLANDS("nl_NL", "nl-nl"),
    DUTCH_BELGIUM("nl_BE", "nl-be"),
    GERMAN("de_DE", "de-de"),
    FRENCH_FRANCE("fr_FR", "fr-fr"),
    FRENCH_BELGIUM("fr_BE", "fr-be"),
    ITALIAN("it_IT", "it-it"),
    SPANISH("es_ES", "es-es"),
    SWEDISH("sv_SE", "sv-se");

    /**
     * Hyphen form matches what Locale.toLanguageTag() returns, e.g. "nl_BE" becomes "nl-BE".
     */
    private val deviceTagHyphen = deviceTag.replace("_", "-")

    fun getApiTag(): String = apiTag
    fun getDeviceTag(): String = deviceTag
    fun getDeviceTagHyphen(): String = deviceTagHyphen

    companion object {
        /**
         * Cached once, since values() builds a new array on every call.
         */
        val values: Array<SupportedLanguages> = SupportedLanguages.values()

        /**
         * Computed on every read, so it follows later changes to the default locale.
         */
        val defaultLocale: SupportedLanguages
            get() {
                val tag = Locale.getDefault().toLanguageTag()
                values.forEach {
                    // Exact, case-sensitive match; a tag without a country, such as "nl", matches
                    // no entry.
                    if (it.getDeviceTag() == tag || it.getDeviceTagHyphen() == tag) return it
                }
                // Any locale not listed falls back to English.
                return ENGLISH
            }
    }
}
