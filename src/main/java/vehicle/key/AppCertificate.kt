package vehicle.key

data class AppCertificate(
    val gid: String,
    val certificateId: String,
    val certificate: String,
    val privateKey: ByteArray
)
