/*
 * Stores a vehicle's public key and digest under its VIN.
 */
package evreza

data class VehicleCertificate(
        @JvmField val vin: String,
        @JvmField val publicKey: ByteArray,
        @JvmField val digest: ByteArray
)
