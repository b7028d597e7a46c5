/*
 * Gson-mapped downtime notice whose message and title are maps keyed by language code, with
 * companion functions that resolve a language tag to one entry and fall back to the "default" key.
 */
package com.normelio.app.crisp.data.cloud

import java.util.HashMap
import com.google.gson.annotations.SerializedName

data class DowntimeInformation(
    @SerializedName("message") val message: HashMap<String, String> = HashMap(),
    @SerializedName("show") val show: Boolean = false,
    @SerializedName("title") val title: HashMap<String, String> = HashMap()
) {
    companion object {
        fun messageByLanguageTag(downtimeInfo: DowntimeInformation, languageTag: String): String? {
            val defaultMessage = downtimeInfo.message["default"]
            // Only the listed region tags map to a key: "fr-BE" uses "fr", "sv-SE" uses "se", and
            // a tag such as "en-US" takes the else branch.
            val message = when (languageTag) {
                "de-DE" -> downtimeInfo.message["de"]
                "es-ES" -> downtimeInfo.message["es"]
                "fr-FR" -> downtimeInfo.message["fr"]
                "fr-BE" -> downtimeInfo.message["fr"]
                "nl-NL" -> downtimeInfo.message["nl"]
                "nl-BE" -> downtimeInfo.message["nl"]
                "it-IT" -> downtimeInfo.message["it"]
                "sv-SE" -> downtimeInfo.message["se"]
                else -> {
                    defaultMessage
                }
            }
            // If a mapped tag's key is absent, the "default" entry is used instead, and the result
            // is null only when "default" is absent too.
            return message ?: defaultMessage
        }

        /**
         * Uses the same tag-to-key mapping and fallback as messageByLanguageTag, applied to title.
         */
        fun titleByLanguageTag(downtimeInfo: DowntimeInformation, languageTag: String): String? {
            val defaultTitle = downtimeInfo.title["default"]
            val title = when (languageTag) {
                "de-DE" -> downtimeInfo.title["de"]
                "es-ES" -> downtimeInfo.title["es"]
                "fr-FR" -> downtimeInfo.title["fr"]
                "fr-BE" -> downtimeInfo.title["fr"]
                "nl-NL" -> downtimeInfo.title["nl"]
                "nl-BE" -> downtimeInfo.title["nl"]
                "it-IT" -> downtimeInfo.title["it"]
                "sv-SE" -> downtimeInfo.title["se"]
                else -> {
                    defaultTitle
                }
            }
            return title ?: defaultTitle
        }
    }
}
