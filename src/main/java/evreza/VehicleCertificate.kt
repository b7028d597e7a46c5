package evreza

/**
 * The generated equals and hashCode compare the byte arrays by reference, not content.
 */
data class VehicleCertificate(
        val vin: String,
        val publicKey: ByteArray,
        val digest: ByteArray
)
