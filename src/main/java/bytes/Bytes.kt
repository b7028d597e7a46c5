package bytes

/*
 * Numbers as the car's Bluetooth protocol writes them: unsigned, big-endian (most significant
 * byte first), in a fixed number of bytes; higher bits that do not fit are dropped. HexCodec
 * reads them back.
 */

fun Long.toTwoBytes(): ByteArray = toBytes(this, 2)

fun Long.toFourBytes(): ByteArray = toBytes(this, 4)

/** A message's sequence number, in the two bytes that open its header. */
fun sequenceToBytes(sequence: Int): ByteArray = sequence.toLong().toTwoBytes()

/** A time in seconds, in the four bytes that follow the sequence number. */
fun longToBytes(value: Long): ByteArray = value.toFourBytes()

private fun toBytes(value: Long, size: Int): ByteArray =
    ByteArray(size) { index -> (value shr (8 * (size - 1 - index))).toByte() }
