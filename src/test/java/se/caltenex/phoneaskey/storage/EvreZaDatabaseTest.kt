/*
 * Drives the EvreZa Room DAO on background threads. It inserts two certificates for one gid and
 * two digital keys under the second certificate. It checks that a read returns the later
 * certificate, the key count and the per-VIN lookup, that deleting keys brings the count to zero,
 * and that an unknown gid fails with EmptyResultSetException.
 */
package se.caltenex.phoneaskey.storage

import androidx.room.EmptyResultSetException
import evreza.EvreZaRow
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vehicle.key.AppCertificate

@RunWith(RobolectricTestRunner::class)
class EvreZaDatabaseTest {

    /**
     * Runs the block on a new single-thread executor and waits for it, since Room refuses
     * main-thread queries.
     */
    private fun <T> offMain(block: () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    @Test
    fun storesOneCertificatePerGidAndCountsKeysPerCertificate() {
        val dao = EvreZaDatabase.getDatabase(RuntimeEnvironment.getApplication()).keyDao()
        offMain {
            dao.insertCertificate(AppCertificate("gid-1", "cert-a", "PEM-A", byteArrayOf(1)))
            // The second certificate for gid-1; the test expects reads to return this later one.
            dao.insertCertificate(AppCertificate("gid-1", "cert-b", "PEM-B", byteArrayOf(2)))
            // Rows differ only in VIN, so both counts and the per-VIN lookup depend on that field.
            val row = { vin: String -> EvreZaRow("cert-b", vin, 7L, byteArrayOf(3), byteArrayOf(4), 1, byteArrayOf(5), byteArrayOf(6), 0L) }
            dao.insertEvreZa(row("VIN1"))
            dao.insertEvreZa(row("VIN2"))
        }

        val stored = offMain { dao.getCertificate("gid-1").blockingGet() }
        assertEquals("cert-b", stored.certificateId)
        assertArrayEquals(byteArrayOf(2), stored.privateKey)
        // Two rows were inserted under cert-b, one for VIN1 and one for VIN2.
        assertEquals(2, offMain { dao.countDigitalKeys("cert-b") })
        assertEquals("VIN2", offMain { dao.getDigitalKeysForVin("cert-b", "VIN2").blockingGet() }.single().vin)

        offMain { dao.deleteDigitalKeys("cert-b") }
        assertEquals(0, offMain { dao.countDigitalKeys("cert-b") })
        // runCatching sits inside the background block, so the DAO's own exception comes back
        // rather than one wrapped by Future.get.
        val missing = offMain { runCatching { dao.getCertificate("gid-2").blockingGet() }.exceptionOrNull() }
        assertTrue(missing is EmptyResultSetException)
    }
}
