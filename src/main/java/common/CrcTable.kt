package common

/**
 * The lookup table of the CRC-16 that ends each BNCM frame: the reflected CCITT polynomial
 * (0x8408), used byte by byte as crc = (crc ushr 8) xor table[(crc xor byte) and 0xff].
 */
object CrcTable {
    val CRC_LOOKUP_TABLE: IntArray = IntArray(256) { n ->
        var c = n
        repeat(8) { c = if (c and 1 != 0) (c ushr 1) xor 0x8408 else c ushr 1 }
        c
    }
}
