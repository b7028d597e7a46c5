package com.normelio.app.crisp.data.cloud

import org.junit.Assert.assertEquals
import org.junit.Test

class DowntimeInformationTest {

    private val info = DowntimeInformation(
        message = hashMapOf("default" to "down", "se" to "nere", "fr" to "en panne"),
        show = true,
        title = hashMapOf("default" to "Downtime", "nl" to "Storing"),
    )

    @Test
    fun bannerTextFollowsTheLanguageTagAndFallsBackToDefault() {
        // Swedish is stored under "se"; Belgian French shares the French key.
        assertEquals("nere", DowntimeInformation.messageByLanguageTag(info, "sv-SE"))
        assertEquals("en panne", DowntimeInformation.messageByLanguageTag(info, "fr-BE"))
        // An unlisted tag, and a listed tag whose key is absent, both read "default".
        assertEquals("down", DowntimeInformation.messageByLanguageTag(info, "en-GB"))
        assertEquals("down", DowntimeInformation.messageByLanguageTag(info, "de-DE"))
        assertEquals("Storing", DowntimeInformation.titleByLanguageTag(info, "nl-BE"))
        assertEquals("Downtime", DowntimeInformation.titleByLanguageTag(info, "it-IT"))
    }
}
