/*
 * Builds, on demand, a log line naming the certificate whose digital keys are being deleted.
 */
package app.evreza.sync

import vehicle.key.AppCertificate

class DeleteCertificateMessage(private val certificate: AppCertificate) : () -> String {
    override fun invoke(): String {
        return "Deleting certificate ${certificate.certificateId} and its digital keys"
    }
}
