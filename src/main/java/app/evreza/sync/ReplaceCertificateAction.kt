/*
 * Replaces an app certificate. It logs the swap, saves the new certificate data through the
 * repository, and then calls refreshActiveKeys with the old certificate's id and an empty key
 * list.
 */
package app.evreza.sync

import evreza.EvreZaRepository
import vehicle.key.AppCertificate
import vehicle.key.Logger2 as Logger
import vehicle.key.VehicleMessage

internal class ReplaceCertificateAction(
    private val storage: PhoneAsKeyService,
    private val api: EvreZaRepository,
    private val userId: String,
    private val certificateId: String,
    private val subject: String,
    private val certificateData: ByteArray
) : (AppCertificate) -> Unit {
    override fun invoke(certificate: AppCertificate) {
        storage.logger.log {
            "Replacing application certificate ${certificate.certificateId} with $certificateId"
        }
        // The save runs before the refresh, so if it throws, refreshActiveKeys is never reached.
        api.saveCertificate(userId, certificateId, subject, certificateData)
        PhoneAsKeyService.refreshActiveKeys(
            certificate.certificateId,
            emptyList<VehicleMessage>(),
            storage
        )
    }
}
