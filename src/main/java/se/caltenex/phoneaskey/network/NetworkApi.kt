/*
 * Higher-level backend contract that takes UUIDs and yields unwrapped results rather than Retrofit
 * Responses.
 */
package se.caltenex.phoneaskey.network

import io.reactivex.rxjava3.core.Single

import java.util.UUID

import vehicle.key.VehicleMessage

interface NetworkApi {

    fun generateCertificate(authToken: String, gid: String, ou: UUID, orderer: UUID, csr: String, keyName: String): Single<CertificateResponse>

    fun getActiveDigitalKeys(authToken: String, certificateId: String): Single<List<VehicleMessage>>

}
