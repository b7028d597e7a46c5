/*
 * Builds and caches a Retrofit-backed client for one url, client certificate and pinning flag, and
 * wraps two authenticated server calls in RxJava Singles. getNetworkApi builds the OkHttp client,
 * then Retrofit, then the service, and reuses that instance while the same three arguments come
 * back. Each call sends a bearer header and turns an unsuccessful or empty response into
 * HttpError. A successful body is either returned as it is or mapped into vehicle messages.
 */
package se.caltenex.phoneaskey.network

import android.os.Build
import android.util.Base64

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

import vehicle.key.Logger2 as Logger
import vehicle.key.TlsCertificate
import vehicle.key.VehicleMessage

import se.caltenex.phoneaskey.network.extension.getPhoneCoefficientFromModel
import se.caltenex.phoneaskey.network.extension.toEvreZa

internal class NetworkApiImpl(
    private val evreZaService: EvreZaService,
    logger: Logger
) : NetworkApi {

    companion object {
        /**
         * Volatile makes the instance written inside the synchronized block visible to other
         * threads, though getNetworkApi only reads it while holding the companion lock.
         */
        @Volatile
        private var INSTANCE: NetworkApi? = null

        /** The url, client certificate and pinning flag that [INSTANCE] was built with. */
        private var instanceArguments: Triple<String, TlsCertificate?, Boolean>? = null

        /** Hands out the instance built before only for the same url, certificate and pinning flag. */
        fun getNetworkApi(
            url: String,
            tlsCertificate: TlsCertificate?,
            logger: Logger,
            sslPinningEnabled: Boolean = true
        ): NetworkApi = synchronized(this) {
            val arguments = Triple(url, tlsCertificate, sslPinningEnabled)
            // The cached client is reused only when all three arguments equal the stored ones. Any
            // change, such as a new url, builds a new client that replaces the cache for every
            // later caller.
            INSTANCE?.takeIf { instanceArguments == arguments }?.let { return@synchronized it }
            val builder = provideOkHttpClient(tlsCertificate, sslPinningEnabled)
            val retrofit = provideRetrofit(url, builder)
            NetworkApiImpl(createEvreZaService(retrofit), logger).also {
                INSTANCE = it
                instanceArguments = arguments
            }
        }
    }

    private val logger: Logger = logger

    override fun generateCertificate(
        authToken: String,
        gid: String,
        ou: UUID,
        orderer: UUID,
        csr: String,
        keyName: String
    ): Single<CertificateResponse> {
        // The device model selects the coefficient sent in the request, and an unlisted model gets
        // the default value.
        val m = android.os.Build.MODEL
        val phoneCoef = getPhoneCoefficientFromModel(m)

        val request = CertificateRequest(
            ou.toString(),
            orderer.toString(),
            csr,
            gid,
            keyName,
            phoneCoef
        )

        return evreZaService
            .generateCertificate(makeTokenHeader(authToken), request)
            .map {
                val body = it.body()

                when {
                    // A non-2xx code or a missing body throws HttpError carrying the status code
                    // and the raw error text, and the Single emits that as an error instead of a
                    // value.
                    !it.isSuccessful || body == null -> {
                        throw HttpError(it.code(), it.errorBody()?.string())
                    }
                    else -> {
                        logger.log { "Received application certificate (id ${body.id})" }
                        logger.log { body.certificate }
                        body
                    }
                }
            }
    }

    override fun getActiveDigitalKeys(
        authToken: String,
        certificateId: String
    ): Single<List<VehicleMessage>> {
        // This Single subscribes on the io scheduler, while generateCertificate runs on whatever
        // thread the caller subscribes from.
        return evreZaService
            .getActiveDigitalKeys(makeTokenHeader(authToken), certificateId)
            .map {
                val body = it.body()

                when {
                    !it.isSuccessful || body == null -> {
                        throw HttpError(it.code(), it.errorBody()?.string())
                    }
                    else -> body.digitalKeys.map { dk ->
                        val keyBytes: ByteArray =
                            Base64.decode(dk.key, Base64.NO_WRAP)

                        // Each key arrives as Base64 without line breaks. The decoded bytes are
                        // cut at fixed offsets and tagged with the key's vin, its start time and
                        // the certificate id used for this request.
                        val ret = keyBytes.toEvreZa(
                            dk.vin,
                            certificateId,
                            dk.startTime
                        )

                        logger.log { "Received digital key: $ret" }
                        ret
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The token gets a "Bearer " prefix, so "abc" becomes "Bearer abc".
     */
    private fun makeTokenHeader(authToken: String): String = "Bearer $authToken"
}
