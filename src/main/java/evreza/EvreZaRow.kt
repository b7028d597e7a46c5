/*
 * Holds one digital key as a database row. The repository sets version at insert, and equality is
 * by reference.
 */
package evreza

class EvreZaRow(
        @JvmField val certificateId: String,
        @JvmField val vin: String,
        @JvmField val sequenceNumber: Long,
        @JvmField val id: ByteArray,
        @JvmField val gid: ByteArray,
        @JvmField val flags: Byte,
        @JvmField val presyncPart: ByteArray,
        @JvmField val restOfIt: ByteArray,
        @JvmField val version: Long
)
