/*
 * Lazily formats log text pairing a VIN with its expected id in hex.
 */
package evreza.ble

import codec.HexCodec

class ExpectedCryptedIdMessage(val vin: String, val cryptedId: ByteArray) : Function0<String> {
    override fun invoke(): String = "VIN ${vin} expected cryptedId ${HexCodec.encode(cryptedId)}"
}
