/*
 * Configures the Retrofit service for the car-sharing backend: it sets the base URL and the
 * CarSharingOkHttp client, adds a ZonedDateTime query converter to the inherited builder, and
 * creates CarSharingApi from buildRetrofit().
 */
package eu.normelio.module.cevtconnectivity.carsharing.api

import eu.normelio.module.cevtconnectivity.model.retrofit.CarSharingOkHttp
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

import retrofit2.Retrofit

internal object CarSharingApiProvider : RetrofitApiProvider<CarSharingApi>() {
    /**
     * Retrofit requires the base URL to end with a slash so that relative endpoint paths resolve
     * beneath api/v1/.
     */
    override val config: RetrofitConfig =
        RetrofitConfig("https://carsharing-service-tls.%CCC_ENVIRONMENT%.backend.example/api/v1/", CarSharingOkHttp)

    // Lets ZonedDateTime query parameters be written with the shared date-time format
    override fun provideRetrofit() = super.provideRetrofit().also { builder ->
        builder.converterFactories().add(ZonedDateTimeQueryConverterFactory())
    }

    override fun createApi(): CarSharingApi = buildRetrofit().create(CarSharingApi::class.java)
}
