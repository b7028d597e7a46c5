/*
 * Declares the storage operations callers use for digital keys, as VehicleMessage values, and for
 * application and vehicle certificates. It also checks whether a given key is already stored.
 */
package evreza

import io.reactivex.rxjava3.core.Single
import vehicle.key.AppCertificate
import vehicle.key.VehicleMessage

interface EvreZaRepository {

    fun countDigitalKeys(gid: String): Int

    fun getCertificate(gid: String): Single<AppCertificate>

    fun getDigitalKeys(certificateId: String): Single<List<VehicleMessage>>

    fun hasEvreZa(evreZa: VehicleMessage): Single<Boolean>

    fun saveCertificate(gid: String, certificateId: String, certificate: String, privateKey: ByteArray)

    fun getDigitalKeysForVin(certificateId: String, vin: String): Single<List<VehicleMessage>>

    /**
     * Replaces every stored key of the certificate with the given list.
     */
    fun replaceDigitalKeys(certificateId: String, digitalKeys: List<VehicleMessage>)

    fun getVehicle(vin: String): Single<VehicleCertificate>

    fun saveVehicle(vin: String, publicKey: ByteArray, digest: ByteArray)

    /** Deletes the account's application certificate; returns how many were deleted. */
    fun removeCertificate(gid: String): Int
}
