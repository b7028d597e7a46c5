/*
 * Error handler that ignores the throwable it receives and saves the given certificate for the
 * user through the repository.
 */
package app.evreza.sync

import evreza.EvreZaRepository

class SaveCertificateOnError(
    private val api: EvreZaRepository,
    private val userId: String,
    private val certificateId: String,
    private val subject: String,
    private val certificateData: ByteArray
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        api.saveCertificate(userId, certificateId, subject, certificateData)
    }
}
