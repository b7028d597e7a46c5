/*
 * Supplies the JourneyLogApi implementation by having RetrofitApiProvider's buildRetrofit build a
 * Retrofit instance from config and then generating the interface proxy from it.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

internal object JourneyLogApiProvider : RetrofitApiProvider<JourneyLogApi>() {
    override fun createApi(): JourneyLogApi {
        return buildRetrofit().create(JourneyLogApi::class.java)
    }

    override val config = RetrofitConfig(
        baseUrl = "https://journey-log.%CCC_ENVIRONMENT%.backend.example",
    )
}
