package start

import com.normelio.app.crisp.data.user.AppStoragePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubbackend.B2CDirectory
import stubbackend.ShellRoutes
import stubbackend.StubBackend

/** PAGES' jobs (M1-M7) from the app's start, each through its steps file in steps/pages. */
class PagesJobsTest : JobTest() {

    @Test
    fun m1MyPagesOverview() {
        start("steps/pages/m1.txt").assertShown("My pages edit profile", "My pages communication prefs", "My pages about", "My pages log out")
    }

    /** The names, then the address with the market picked from its list, then the tax number of that market, are saved to the backend's profile and show again on the edit-profile screen. */
    @Test
    fun m2EditPersonalDetails() {
        start("steps/pages/m2.txt").assertShown("Edit profile personal details", "Grace", "Success", "Grace Hopper", "Storgatan 1, 41101, Gothenburg, Sweden")
        val profile = StubBackend.part(ShellRoutes::class.java).profile(B2CDirectory.find("driver@example.com").customerId)
        assertEquals("Storgatan 1 41101 Gothenburg SE", listOf("street", "postalCode", "city", "countryCode").joinToString(" ") { profile.get(it).asString })
        assertTrue("the tax number, of the profile's market, is saved", profile.toString().contains("\"19900101-1234\""))
    }

    /** The e-mail switch, pressed, is saved to the backend's profile and read again when the screen opens anew. */
    @Test
    fun m3CommunicationPreferences() {
        start("steps/pages/m3.txt").assertShown("Communication preferences screen title", "Marketing settings email", "My pages edit profile", "Marketing settings email")
        val profile = StubBackend.part(ShellRoutes::class.java).profile(B2CDirectory.find("driver@example.com").customerId)
        // Marketing allowed at the first run turned e-mail on; the toggle turns it off.
        assertEquals("0", profile.get("emailSubscribed").asString)
        assertTrue(StubBackend.requests().count { it.path == "/api/customer/get-customer-data" } >= 2)
    }

    @Test
    fun m4DataAndPrivacy() {
        start("steps/pages/m4.txt").assertShown("Tracking usage functional title", "Data privacy manage data", "https://pages.example/manage-data")
        assertTrue(StubBackend.requests().any { it.path == "/staticInformation/dataAndPrivacy.json" && it.status == 200 })
        // Analytics allowed at the first run; its switch, turned off here, is stored off for the user.
        assertEquals(listOf(false), AppStoragePreferences.sharedPreferences.all.filterKeys { it.startsWith("analytics_enabled_") }.values.toList())
    }

    /** About shows the app's version from the package (the manifest's versionName and versionCode), then opens the privacy policy. */
    @Test
    fun m5AboutAndPrivacyPolicy() {
        start("steps/pages/m5.txt").assertShown("Agreements title", "2.5.0 (3469)", "Agreements privacy policy title")
    }

    @Test
    fun m6Licences() {
        start("steps/pages/m6.txt").assertShown("App version", "Licences")
    }

    /** Call, road assistance and e-mail hand Android the market's contacts; with its remote-config flag on, the workshop locator opens its map, asks for the location and, allowed, follows the phone's fix with the user's marker. */
    @Test
    fun m7HelpAndSupport() {
        StubBackend.part(ShellRoutes::class.java).setRemoteConfig("workshop_locator_enabled", "true")
        val run = start("steps/pages/m7.txt")
        run.assertShown("Help support call us title", "Call us title", "Sweden", "RSA title", "Email us title", "Help support workshop title", "Workshop locator screen title", "Help support workshop title")
        // the market's numbers and e-mail address of the backend's help content, handed to the dialer and the mail app
        assertEquals(
            listOf(
                "android.intent.action.DIAL data=tel:+46 31 000 00 01", "android.intent.action.DIAL data=tel:+46 31 000 00 02",
                "android.intent.action.SENDTO data=mailto:support.se@pages.example",
            ),
            run.intents.filter { it.startsWith("android.intent.action.DIAL") || it.startsWith("android.intent.action.SENDTO") },
        )
        assertTrue("the user's marker at the phone's fix: ${run.markers}", run.markers.any { "marker at 57.707,11.971" in it })
    }
}
