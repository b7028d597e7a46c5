package eu.normelio.module.cevtconnectivity.journeycamera.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

internal object JourneyCameraApiProvider : RetrofitApiProvider<JourneyCameraApi>() {
    // Retrofit requires the base URL to end with a slash, so "files/{fileName}" resolves beneath it.
    override val config: RetrofitConfig
        get() = RetrofitConfig(
            baseUrl = "https://journey-camera.%CCC_ENVIRONMENT%.telematics.example/journey-camera/api/v1/"
        )

    override fun createApi(): JourneyCameraApi = buildRetrofit().create(JourneyCameraApi::class.java)
}
