/*
 * Provides the UserLifecycleApi instance through RetrofitApiProvider. The host template keeps an
 * environment placeholder token inside the URL.
 */
package eu.normelio.module.cevtconnectivity.userlifecycle.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

internal object UserLifecycleApiProvider : RetrofitApiProvider<UserLifecycleApi>() {
    override val config: RetrofitConfig = RetrofitConfig(
        "https://user-lifecycle-tls.%CCC_ENVIRONMENT%.backend.example"
    )

    /**
     * Builds a Retrofit instance from config and binds the interface to it.
     */
    override fun createApi(): UserLifecycleApi = buildRetrofit().create<UserLifecycleApi>(UserLifecycleApi::class.java)
}
