package realtimedb

import app.apiresult.ApiResult
import com.google.firebase.database.FirebaseDatabase
import com.normelio.app.crisp.data.cloud.DowntimeInformation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S6: the downtime banner's notice as the realtime database holds it (DowntimeMessageCollector). */
@RunWith(RobolectricTestRunner::class)
class DowntimeInfoTest {

    @Test
    fun noticeComesFromTheDatabaseAndItsTextsFollowTheLanguageTagWithDefaultFallback() = runBlocking {
        FirebaseDatabase.getInstance("https://sample-mobile-app-db.example/").getReference("downtimeInformation").setValue(
            mapOf(
                "show" to true,
                "title" to mapOf("default" to "Maintenance", "se" to "Underhåll"),
                "message" to mapOf("default" to "Back soon", "fr" to "Bientôt de retour"),
            ),
        )

        val result = FirebaseRealtimeDbRepository(toMock = false).getDowntimeInfoFlow().first()

        val notice = (result as ApiResult.Success).data!!
        assertTrue(notice.show)
        // Swedish reads the "se" key; a listed tag without its key, and any unlisted tag, fall back.
        assertEquals("Underhåll", DowntimeInformation.titleByLanguageTag(notice, "sv-SE"))
        assertEquals("Maintenance", DowntimeInformation.titleByLanguageTag(notice, "nl-BE"))
        assertEquals("Bientôt de retour", DowntimeInformation.messageByLanguageTag(notice, "fr-BE"))
        assertEquals("Back soon", DowntimeInformation.messageByLanguageTag(notice, "en-GB"))
    }
}
