package start

import org.junit.Test

/** PAGES' jobs (M1-M7) from the app's start, each through its steps file in steps/pages. */
class PagesJobsTest : JobTest() {

    @Test
    fun m1MyPagesOverview() {
        start("steps/pages/m1.txt").assertShown("My pages edit profile", "My pages communication prefs", "My pages about", "My pages log out")
    }

    /** The names are saved to the backend's profile and show again on the edit-profile screen. */
    @Test
    fun m2EditPersonalDetails() {
        start("steps/pages/m2.txt").assertShown("Edit profile personal details", "Grace", "Success", "Grace Hopper")
    }

    @Test
    fun m3CommunicationPreferences() {
        start("steps/pages/m3.txt").assertShown("Communication preferences screen title", "Marketing settings email")
    }

    @Test
    fun m4DataAndPrivacy() {
        start("steps/pages/m4.txt").assertShown("Tracking usage functional title", "Data privacy manage data")
    }

    @Test
    fun m5AboutAndPrivacyPolicy() {
        start("steps/pages/m5.txt").assertShown("Agreements title", "Agreements privacy policy title")
    }

    @Test
    fun m6Licences() {
        start("steps/pages/m6.txt").assertShown("App version", "Licences")
    }

    @Test
    fun m7HelpAndSupport() {
        start("steps/pages/m7.txt").assertShown("Help support screen title", "Help support call us title")
    }
}
