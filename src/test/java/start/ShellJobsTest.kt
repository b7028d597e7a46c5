package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubbackend.B2CDirectory
import stubbackend.ShellRoutes
import stubbackend.StubBackend

/** SHELL's jobs S2-S8 from the app's start (steps/shell). */
class ShellJobsTest : JobTest() {

    @Test
    fun createAccountLeadsThroughConsentsHome() {
        start("steps/shell/s2.txt", user = "nils@example.com,Nils,New").assertShown(
            "Landing screen create account button title",
            "Analytics consent allow button",
            "Home nocar title",
        )
        // IAM validated the new account's session: the backend holds its profile.
        assertNotNull(StubBackend.part(ShellRoutes::class.java).profile(B2CDirectory.find("nils@example.com").customerId))
    }

    @Test
    fun expiredTokenRefreshesAndEndedSessionSignsOut() {
        start("steps/shell/s3.txt").assertShown(
            "Home nocar title",
            "Communication preferences screen title",
            "Logged out dialogue title",
        )
        // The expired token's call answers 401, the silent refresh validates the new token's session,
        // and the call after the sign-out elsewhere answers 403.
        val calls = StubBackend.requests().map { "${it.path} ${it.status}" }
        val expired = calls.indexOfFirst { it.startsWith("/api/") && it.endsWith(" 401") }
        val refreshed = calls.drop(expired + 1).indexOf("/validate-session 200")
        assertTrue(calls.toString(), expired >= 0 && refreshed >= 0 && calls.drop(expired + refreshed).any { it.endsWith(" 403") })
    }

    @Test
    fun signOutFromMyPages() {
        start("steps/shell/s4.txt").assertShown("My pages log out dialog title", "Landing screen login button title")
        // The sign-out's invalidate-session reaches IAM (one more than the start's own).
        assertTrue(StubBackend.requests().count { it.path == "/invalidate-session" } >= 2)
    }
    @Test
    fun consentsAreSent() {
        start("steps/shell/s5.txt").assertShown("Analytics consent allow button", "Marketing consent allow button", "Home nocar title")
        val calls = StubBackend.requests().map { "${it.method} ${it.path} ${it.status}" }
        assertTrue(calls.toString(), "PUT /api/customer/update-customer-data 200" in calls)
        // The allowed marketing consent is stored as the profile's e-mail subscription.
        assertEquals("1", StubBackend.part(ShellRoutes::class.java).profile(B2CDirectory.find("driver@example.com").customerId).get("emailSubscribed")?.asString)
    }

    @Test
    fun remoteConfigShowsUpdateDialogAndDowntimeBanner() {
        val shell = StubBackend.part(ShellRoutes::class.java)
        shell.setRemoteConfig("app_version_soft_deprecated", "true")
        shell.setRealtimeValue("downtimeInformation", mapOf("show" to true, "title" to mapOf("default" to "Service break"),
            "message" to mapOf("default" to "Remote services pause tonight")))
        start("steps/shell/s6.txt").assertShown("Soft update title", "Service break", "Home nocar title")
    }

    @Test
    fun bookingPushOpensTheBooking() {
        val runner = start("steps/shell/s7.txt")
        assertTrue(runner.activities.toString(), runner.activities.any { it.endsWith("BookingDetailActivity") })
        // The latest push's booking first (ended), then the first push's (accepted).
        runner.assertShown("Booking ended", "Booking accepted")
        assertTrue(StubBackend.requests().any { it.path == "/api/customer/update-customer-device" && it.status == 200 })
    }

    @Test
    fun developerSettingsOpenFromHome() {
        start("steps/shell/s8.txt").assertShown("Home nocar title", "TITLE SETTINGS ENVIRONMENT", "Title settings auth token")
    }
}
