package common

/*
 * Single bits and pairs of bits of a status byte, bit 0 being the least significant.
 */

/** The bit at [position], 0 or 1. */
fun Byte.getBitAt(position: Int): Int = (toInt() shr position) and 0x1

/** The two bits at [position] and [position] + 1, as a number 0 to 3. */
fun Byte.getBitPair(position: Int): Int = (toInt() shr position) and 0x3
