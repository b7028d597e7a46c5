package start

import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubbackend.KeyRoutes
import stubbackend.StubBackend

/** KEY's jobs from the app's start: My Pages, digital keys (steps/key/). */
class KeyJobsTest : JobTest() {

    /** The JVM's provider list outlives a test's class loader: the app registers its own "SC" provider. */
    @Before
    fun providerOfThisLoader() {
        Security.removeProvider("SC")
    }

    /** K1: activating the phone as a key gets a certificate from the key server; the list shows this phone. */
    @Test
    fun activatePhoneAsKey() {
        start("steps/key/k1.txt").assertShown(
            "My pages digital keys",
            "Digital key activate pak",
            "Digital key pak activated",
            "Digital key this phone",
        )
        val issued = StubBackend.part(KeyRoutes::class.java).server.issued()
        assertEquals(1, issued.size)
        assertEquals("Digital key phone", issued[0].keyName)
    }
}
