/*
 * Checks that CustomCommand serializes to a payload encrypted with the session keys, which
 * SessionCrypto.decrypt turns back into the plain bytes, and that with null keys it serializes to
 * nothing.
 */
package commands

import bncm.PayloadCommon
import crypto.SessionCrypto
import evreza.ble.SessionKeys
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class SessionCommandTest {

    @Test
    fun sessionCommandsEncryptTheirPlainPayloadSoTheSessionDecryptsItAndSendNothingWithoutKeys() {
        // Two distinct 16-byte keys built from the byte index.
        val keys = SessionKeys(ByteArray(16) { it.toByte() }, ByteArray(16) { (15 - it).toByte() })
        val payload = PayloadCommon(Date(1_700_000_000_000L), 7)

        val sent = CustomCommand(keys, payload).serialize()
        // !! fails the test if decryption returns null.
        val plain = SessionCrypto.decrypt(sent, keys)!!

        // Sequence (2 bytes), seconds (4 bytes), then the custom command flag.
        assertArrayEquals(byteArrayOf(0, 7, 0x65, 0x53, 0xf1.toByte(), 0x00, -96), plain)
        // Without keys the command yields an empty array, so nothing is sent.
        assertEquals(0, CustomCommand(null, payload).serialize().size)
    }
}
