/*
 * Retrofit declarations for the two backend calls. Each returns a Single of the raw Response, so
 * non-2xx codes arrive as values while network failures arrive as errors. The Authorization value
 * is sent exactly as given.
 */
package se.caltenex.phoneaskey.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Single

import retrofit2.Response

interface EvreZaService {

    @POST("generate-phone-as-key-certificate")
    fun generateCertificate(@Header("Authorization") authToken: String, @Body req: CertificateRequest): Single<Response<CertificateResponse>>

    @GET("active-mobile-digital-keys/{id}")
    fun getActiveDigitalKeys(@Header("Authorization") authToken: String, @Path("id") gid: String): Single<Response<EvreZaResponse>>

}
