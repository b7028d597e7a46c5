/*
 * Holds per-locale maps of help and contact values, plus companion helpers that pick one URL for
 * the device locale. Each getter accepts a nullable instance, logs every value of one map, then
 * reads the entry for the locale key and adds an "#APP" marker. The result is null when the
 * instance is null or the map has no entry for that key.
 */
package com.normelio.app.crisp.data.cloud

import androidx.annotation.Keep
import java.util.Locale
import logging.Logger2

/**
 * Every property has a default, so the class also gets a no-argument constructor; the vars give it
 * setters.
 */
@Keep
data class HelpAndSupport(
    var carGuideUrl: HashMap<String, String> = HashMap(),
    var carSharingUrl: HashMap<String, String> = HashMap(),
    var testDriveUrl: HashMap<String, String> = HashMap(),
    var carWarrantyUrl: HashMap<String, String> = HashMap(),
    var colabUrl: HashMap<String, String> = HashMap(),
    var email: HashMap<String, String> = HashMap(),
    var helpUrl: HashMap<String, String> = HashMap(),
    var phoneNumber: HashMap<String, String> = HashMap(),
    var roadsideAssistance: HashMap<String, String> = HashMap()
){
    companion object{
        const val ERROR_MESSAGE_EMPTY_LIST = "empty list of urls"

        /**
         * Maps a full language tag to the short map key, matching only the listed language-country
         * pairs: "fr-BE" gives "fr", but "fr-CA" gives "default". The default argument is read on
         * each call, so a locale change applies to the next lookup.
         */
        private fun getUrlCountryString(
            urlLanguageAndCountry: String = Locale.getDefault().toLanguageTag(),
            defaultString: String = "default"
        ) =
            when (urlLanguageAndCountry) {
                "it-IT" -> "it"
                "nl-NL" -> "nl"
                "nl-BE" -> "nl"
                "fr-FR" -> "fr"
                "fr-BE" -> "fr"
                "de-DE" -> "de"
                "es-ES" -> "es"
                "sv-SE" -> "sv"
                else -> defaultString
            }

        // Appends the "#APP" marker to the localized url unless it is blank or already has one
        private fun selectUrlWithAppPostfix(carGuideUrlList: HashMap<String, String>) =
            carGuideUrlList.get(getUrlCountryString())?.let { carGuideUrl ->
                if (!carGuideUrl.lowercase().contains("#app") && !carGuideUrl.isBlank()) {
                    if (carGuideUrl.lowercase().endsWith('/')) "$carGuideUrl#APP" else "$carGuideUrl/#APP"
                } else
                    carGuideUrl
            }

        /**
         * A listed locale such as "it-IT" whose map lacks "it" returns null; it does not fall back
         * to the "default" entry.
         */
        fun getCarGuideUrlFromWrapper(helpAndSupportWrapper: HelpAndSupport?): String? {
            // The map property is non-null, so the safe call only guards a null wrapper.
            helpAndSupportWrapper?.carGuideUrl?.let { carGuideUrlList ->
                Logger2.log("WEB getCarGuideUrls ${carGuideUrlList.values.joinToString()}")
                return carGuideUrlList.let {
                    selectUrlWithAppPostfix(it)
                }
            }
            return null
        }

        /**
         * Uses the same lookup and marker rules as the car guide getter, applied to the warranty
         * map.
         */
        fun getCarWarrantyUrlFromWrapper(helpAndSupportWrapper: HelpAndSupport?): String? {
            helpAndSupportWrapper?.carWarrantyUrl?.let { carWarrantyList ->
                Logger2.log("WEB carWarrantyUrl ${carWarrantyList.values.joinToString()}")
                return carWarrantyList.let {
                    selectUrlWithAppPostfix(it)
                }
            }
            return null
        }

        /**
         * Uses the same lookup as the car guide getter, on the car sharing map.
         */
        fun getOnboardingShareACarUrlFromWrapper(helpAndSupportWrapper: HelpAndSupport?): String? {
            helpAndSupportWrapper?.carSharingUrl?.let { carSharingUrls ->
                Logger2.log("Card carSharingUrls ${carSharingUrls.values.joinToString()}")
                return carSharingUrls.let {
                    selectUrlWithAppPostfix(it)
                }
            }
            return null
        }

        fun getOnboardingTestDriveUrlFromWrapper(helpAndSupportWrapper: HelpAndSupport?): String? {
            helpAndSupportWrapper?.testDriveUrl?.let { testDriveUrls ->
                Logger2.log("Card testDriveUrls ${testDriveUrls.values.joinToString()}")
                return testDriveUrls.let {
                    selectUrlWithAppPostfix(it)
                }
            }
            return null
        }
    }
}
