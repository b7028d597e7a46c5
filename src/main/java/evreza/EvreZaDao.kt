/*
 * Declares storage access for digital-key rows, application certificates and vehicle certificates,
 * looked up by gid or VIN. Lookups return Single; counts and certificate deletion return Int
 * directly.
 */
package evreza

import io.reactivex.rxjava3.core.Single
import vehicle.key.AppCertificate

interface EvreZaDao {

    fun deleteDigitalKeys(gid: String)

    fun deleteCertificate(gid: String): Int

    fun getCertificate(gid: String): Single<AppCertificate>

    fun getDigitalKeys(gid: String): Single<List<EvreZaRow>>

    fun getDigitalKeysForVin(gid: String, vin: String): Single<List<EvreZaRow>>

    fun getVehicle(vin: String): Single<VehicleCertificate>

    fun insertCertificate(certificate: AppCertificate)

    fun insertEvreZa(evreZa: EvreZaRow)

    fun insertVehicle(vehicle: VehicleCertificate)

    fun countDigitalKeys(gid: String): Int
}
