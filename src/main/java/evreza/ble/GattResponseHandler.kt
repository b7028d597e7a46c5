/*
 * Compares the fetched certificate's digest with the session key material's payload slice. On a
 * byte-for-byte match the certificate becomes session.vehicleKey; otherwise three diagnostic lines
 * are logged and vehicleKey stays unchanged. Either way, the session then receives
 * GotStoredVehicleCertificate for this gatt.
 */
package evreza.ble

import android.bluetooth.BluetoothGatt
import bncm.BncmParser
import evreza.VehicleCertificate

internal class GattResponseHandler(
    private val gatt: BluetoothGatt,
    private val session: BncmSession,
) : Function1<VehicleCertificate?, Unit> {
  override fun invoke(vehicleCertificate: VehicleCertificate?) {
    val sessionDigest: ByteArray = vehicleCertificate!!.digest
    val keyDigest: ByteArray = session.keyMaterial.getPayloadSlice()
    if (!sessionDigest.contentEquals(keyDigest)) {
      BncmParser.logger.log(message = EvreZaMismatchLog(session))
      BncmParser.logger.log(message = CertificateDigestLog(vehicleCertificate))
      BncmParser.logger.log(message = EvreZaCertificateRetryLog(session))
    } else {
      session.vehicleKey = vehicleCertificate
    }
    session.handleEvent(GattEvent.GotStoredVehicleCertificate(gatt))
  }
}
