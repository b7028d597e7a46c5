package eu.normelio.module.common.chat.di

import com.google.firebase.messaging.FirebaseMessaging
import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi
import eu.normelio.module.core.network.di.factories.RetrofitBuilder
import eu.normelio.module.core.network.di.factories.RetrofitFactory
import jq.e0_2
import app.sync2.b_2
import retrofit2.Retrofit

object ChatModule {

    /**
     * Returns the process-wide default instance; no new FirebaseMessaging is created.
     */
    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    fun provideSendbirdApi(retrofitFactory: RetrofitFactory): SendbirdApi {
        // The factory supplies only the base URL and OkHttp client. This API builds its own
        // Retrofit so it can use its own JSON converter.
        val builder: RetrofitBuilder = retrofitFactory
            .build(
                "https://chat-service.example",
            )
        // JSON converter set up with the Kotlin adapter factory
        val moshi = e0_2(e0_2.a_2().apply { b(b_2()) })
        return Retrofit.Builder()
            .baseUrl(builder.baseURL)
            .addConverterFactory(bz.a_2.a(moshi))
            .client(builder.okHttpClient)
            .build()
            .create(SendbirdApi::class.java)
    }
}
