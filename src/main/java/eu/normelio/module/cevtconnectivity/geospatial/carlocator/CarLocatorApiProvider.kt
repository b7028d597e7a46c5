/*
 * Sets up Retrofit for the car locator endpoints. It uses a fixed vehicle base URL and the parent
 * builder with one extra converter factory, then creates CarLocatorApi from the built Retrofit.
 */
package eu.normelio.module.cevtconnectivity.geospatial.carlocator

import eu.normelio.module.cevtconnectivity.carsharing.api.ZonedDateTimeQueryConverterFactory
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig
import retrofit2.Retrofit

internal object CarLocatorApiProvider : RetrofitApiProvider<CarLocatorApi>() {
    /**
     * This is a getter, so each read builds a new RetrofitConfig.
     */
    override val config: RetrofitConfig get() {
        return RetrofitConfig(
            baseUrl = "https://geospatial-locator-tls.%CCC_ENVIRONMENT%.telematics.example/geospatial-locator/api/carlocator/v1/vehicle/"
        )
    }

    override fun provideRetrofit(): Retrofit.Builder {
        return super.provideRetrofit().apply {
            // The factory is appended after the parent's factories, so Retrofit consults those
            // first.
            converterFactories().add(ZonedDateTimeQueryConverterFactory())
        }
    }

    override fun createApi() = buildRetrofit().create(CarLocatorApi::class.java)
}
