/*
 * Builds the chat dependencies: the FirebaseMessaging instance and a Retrofit SendbirdApi. The API
 * takes its base URL and OkHttp client from RetrofitFactory's builder, but uses its own Retrofit
 * with a Moshi converter, so reply classes such as CreateUserSessionTokenResponse are parsed by
 * reflection.
 */
package eu.normelio.module.common.chat.di

import com.google.firebase.messaging.FirebaseMessaging
import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi
import eu.normelio.module.core.network.di.factories.RetrofitBuilder
import eu.normelio.module.core.network.di.factories.RetrofitFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ChatModule {

    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    fun provideSendbirdApi(retrofitFactory: RetrofitFactory): SendbirdApi {
        val builder: RetrofitBuilder = retrofitFactory
            .build(
                "https://chat-service.example",
            )
        // JSON converter set up with the Kotlin adapter factory
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Only baseURL and okHttpClient come from the factory, so interceptors and headers reach
        // requests only through that client.
        return Retrofit.Builder()
            .baseUrl(builder.baseURL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(builder.okHttpClient)
            .build()
            .create(SendbirdApi::class.java)
    }
}
