/*
 * Builds the HTTP stack for the backend. The first step is an OkHttpClient with TLS trust, an
 * optional client certificate and an interceptor. Next comes a Retrofit instance that uses Gson
 * and RxJava3 adapters, and from it the EvreZaService proxy is created. Calls run in the order
 * provideOkHttpClient, provideRetrofit, then createEvreZaService.
 */
@file:JvmName("DependencyInjectionKt")

package se.caltenex.phoneaskey.network

import app.network.BackendOverride
import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.Gson

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import vehicle.key.TlsCertificate

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

fun createEvreZaService(retrofit: Retrofit): EvreZaService {
    return retrofit.create(EvreZaService::class.java)
}


/**
 * Both timeouts are 60 seconds. If getInstance throws, the TLS block is skipped, so the trust
 * manager, key manager, hostname verifier and retry setting are all left at OkHttp defaults.
 * BackendOverride is added in either case.
 */
fun provideOkHttpClient(tlsCertificate: TlsCertificate?, sslPinningEnabled: Boolean = true): OkHttpClient {
    val okhttpClientBuilder = OkHttpClient.Builder()
    okhttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
    okhttpClientBuilder.readTimeout(60L, TimeUnit.SECONDS)

    // SSL config
    var sslCtx: SSLContext? = null
    try {
        sslCtx = SSLContext.getInstance("TLS")
    } catch (e: Throwable) {
        // without a TLS context the client is built with default TLS settings
    }

    if (sslCtx != null) {
        val trustManagers = if (sslPinningEnabled) {
            CCCTrustManager()
        } else {
            TrustAllCertificate()
        }

        // With no tlsCertificate, keyManagers is null and SSLContext.init falls back to the
        // default key managers, so no client certificate from this code is offered.
        val keyManager = tlsCertificate?.let {
            CCCKeyManager(
                    tlsCertificate.certificate,
                    tlsCertificate.keyPair)
        }

        val keyManagers: Array<KeyManager>? = if (keyManager != null) arrayOf(keyManager) else null

        sslCtx.init(keyManagers, arrayOf<TrustManager>(trustManagers), SecureRandom())

        // OkHttp needs the trust manager that matches the socket factory, so the same instance
        // given to the context is passed here too.
        okhttpClientBuilder.sslSocketFactory(sslCtx.socketFactory, trustManagers)
        val hostnameVerifier = org.apache.http.conn.ssl.BrowserCompatHostnameVerifier()

        okhttpClientBuilder.hostnameVerifier(hostnameVerifier)

        // Failed connections are not retried automatically, so callers see the first connection
        // error.
        okhttpClientBuilder.retryOnConnectionFailure(false)
    }

    okhttpClientBuilder.addInterceptor(BackendOverride)
    return okhttpClientBuilder.build()
}


/**
 * Retrofit rejects a base URL whose path does not end in '/', because the relative endpoint paths
 * are resolved against it.
 */
fun provideRetrofit(url: String, okHttpClient: OkHttpClient): Retrofit {
    val retrofitBuilder = Retrofit.Builder()
    retrofitBuilder.baseUrl(url)
    retrofitBuilder.client(okHttpClient)
    val gsonFactory = GsonConverterFactory.create(Gson())
    retrofitBuilder.addConverterFactory(gsonFactory)
    val adapterFactory = RxJava3CallAdapterFactory.create()
    retrofitBuilder.addCallAdapterFactory(adapterFactory)
    val httpClientRetrofit = retrofitBuilder.build()
    return httpClientRetrofit
}
