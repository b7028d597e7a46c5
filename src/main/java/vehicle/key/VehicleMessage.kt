/*
 * Holds one vehicle message as raw byte fields, along with its certificate id, VIN and start time,
 * and can cut a fixed 32-byte window from the trailing bytes.
 */
package vehicle.key

open class VehicleMessage (
    val certificateId: String,
    val vin: String,
    val startTime: Long,
    val id: ByteArray,
    val gid: ByteArray,
    val type: Byte,
    val presyncPart: ByteArray,
    val restOfIt: ByteArray
) {
    /**
     * Needs at least 64 bytes so that the range 32..63 fits; a 40-byte restOfIt gives an empty
     * array instead of throwing.
     */
    fun getPayloadSlice() : ByteArray =
        if (restOfIt.size >= 64) restOfIt.sliceArray(32..63)
        else ByteArray(0)

    final override fun toString(): String {
        val bytes = (id + gid)
            .plus(type)
            .plus(presyncPart)
            .plus(restOfIt)
            .joinToString("") { String.format("", it) }
        return "$vin start time: $startTime data: $bytes"
    }
}
