/*
 * Pins HexCodec's conversions: bytes 0x01 0x02 read as 1*256+2 = 258, 0xff stays unsigned, and
 * bytes print as lowercase hex.
 */
package codec

import org.junit.Assert.assertEquals
import org.junit.Test

class HexCodecTest {

    @Test
    fun framePrefixesReadAsUnsignedBigEndianAndBytesPrintAsLowerHex() {
        assertEquals(258, HexCodec.toInt(byteArrayOf(0x01, 0x02)))
        assertEquals(0xff01, HexCodec.hexToInt(byteArrayOf(0xff.toByte(), 0x01)))
        assertEquals("00ff7f", HexCodec.toHex(byteArrayOf(0, 0xff.toByte(), 0x7f)))
    }
}
