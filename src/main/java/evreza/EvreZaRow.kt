package evreza

/**
 * Not a data class, so rows compare by identity only.
 */
class EvreZaRow(
        val certificateId: String,
        val vin: String,
        val sequenceNumber: Long,
        val id: ByteArray,
        val gid: ByteArray,
        val flags: Byte,
        val presyncPart: ByteArray,
        val restOfIt: ByteArray,
        val version: Long
)
