/*
 * Creates typed Retrofit services for one base URL and OkHttp client, parsing JSON through
 * reflection-based Moshi.
 */
package eu.normelio.module.core.network.di.factories

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Both properties are public because the public inline create() reads them, which Kotlin forbids
 * for private members.
 */
class RetrofitBuilder(val baseURL: String, val okHttpClient: OkHttpClient) {

    inline fun <reified T> create(): T {
        val moshi =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
        return Retrofit.Builder()
            .baseUrl(baseURL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(T::class.java)
    }

}
