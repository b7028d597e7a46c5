/*
 * Singleton that supplies the GeoCodingApi instance, built by the inherited Retrofit setup from
 * the geocoding base URL.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

object GeoCodingApiProvider : RetrofitApiProvider<GeoCodingApi>() {

    /**
     * A fresh RetrofitConfig is created on every read of this getter.
     */
    override val config: RetrofitConfig
        get() = RetrofitConfig("https://geospatial-locator-tls.%CCC_ENVIRONMENT%.backend.example/geospatial-locator/api/geocoding/v1/")

    override fun createApi(): GeoCodingApi = buildRetrofit().create(GeoCodingApi::class.java)

}
