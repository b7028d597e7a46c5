/*
 * Holds an app certificate, its two ids and its private key bytes.
 */
package vehicle.key

data class AppCertificate(
    @JvmField val gid: String,
    @JvmField val certificateId: String,
    @JvmField val certificate: String,
    @JvmField val privateKey: ByteArray
)
