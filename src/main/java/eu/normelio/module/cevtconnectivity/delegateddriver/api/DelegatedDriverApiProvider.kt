/*
 * Builds the Retrofit DelegatedDriverApi singleton by giving RetrofitApiProvider a config and a
 * create call.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

object DelegatedDriverApiProvider : RetrofitApiProvider<DelegatedDriverApi>() {
    /**
     * The endpoint paths start with a slash, so Retrofit resolves them from this host's root.
     */
    override val config = RetrofitConfig(
        baseUrl = "https://delegated-driver-tls.%CCC_ENVIRONMENT%.vehicle-cloud.example",
    )

    override fun createApi() = buildRetrofit().create(DelegatedDriverApi::class.java)
}
