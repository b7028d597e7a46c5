/*
 * Turns a decoded key package, together with its vin, certificate id and start time, into a
 * VehicleMessage, passing the start as epoch milliseconds.
 */
package se.caltenex.phoneaskey.network.extension

import vehicle.key.VehicleMessage

import java.util.Date

// Splits a raw digital key package into its fixed-offset fields.
internal fun ByteArray.toEvreZa(
    vin: String,
    certificateId: String,
    startTime: Date
): VehicleMessage {

    val header = this.sliceArray(0..3)
    val keyId = this.sliceArray(4..19)
    val keyType = this[20]
    val ecl = this.sliceArray(21..148)
    val enc1 = this.sliceArray(149..180)
    val enc2 = this.sliceArray(181..212)
    val enc3 = this.sliceArray(213..244)
    // Everything from byte 245 onward is the signature. An input shorter than that makes an
    // earlier slice throw, and exactly 245 bytes gives an empty signature.
    val sig = this.sliceArray(245..this.size - 1)

    // The three 32-byte blocks and the signature are joined in order, so a 300-byte package gives
    // 96 + 55 = 151 bytes.
    return VehicleMessage(
        certificateId, vin, startTime.time,
        header, keyId, keyType, ecl,

        enc1.plus(enc2).plus(enc3).plus(sig)
    )
}
