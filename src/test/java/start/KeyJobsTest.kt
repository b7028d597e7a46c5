package start

import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
            "Digital key pak with caution",
            "Digital key this phone",
        )
        val server = StubBackend.part(KeyRoutes::class.java).server
        val issued = server.issued().last()
        assertEquals("Digital key phone", issued.keyName)
        assertEquals(listOf(issued.id), server.keys(issued.gid).map { it.keyId })
    }

    /** K3: the phone's key in the list, its details, deactivated on the key server; the list is empty again. */
    @Test
    fun keyDetailsAndDeactivate() {
        val run = start("steps/key/k3.txt")
        run.assertShown(
            "Digital key this phone",
            "Digital key date activated",
            "Digital key yes remove",
        )
        assertTrue(run.screens.last().any { "Digital key unlock car" in it })
        val server = StubBackend.part(KeyRoutes::class.java).server
        assertEquals(emptyList<Any>(), server.keys(server.issued().last().gid))
    }
}
