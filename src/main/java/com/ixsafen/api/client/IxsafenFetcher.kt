package com.ixsafen.api.client

import app.apiversion.VersionInterceptor
import app.network.BackendOverride
import com.ixsafen.api.client.token.Token
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The capture SDK's client of the identity-check service at baseUrl: hands out its Retrofit APIs,
 * whose requests carry the SDK token and the API version that their methods name.
 */
class IxsafenFetcher(baseUrl: String, private val token: Token) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", "Token token=" + token.tokenValue).build())
                })
                .addInterceptor(VersionInterceptor())
                .addInterceptor(BackendOverride)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .build()

    fun <T> api(service: Class<T>): T = retrofit.create(service)
}
