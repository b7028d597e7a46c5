/*
 * Singleton that supplies VehicleDataApi by building Retrofit from the base URL in config and
 * creating the interface proxy from it.
 */
package eu.normelio.module.cevtconnectivity.vehicledata.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

object VehicleDataApiProvider :
    RetrofitApiProvider<VehicleDataApi>() {
    /**
     * The URL keeps its %CCC_ENVIRONMENT% token; nothing in this object replaces it.
     */
    override val config = RetrofitConfig(
        baseUrl = "https://vehicle-data-tls.%CCC_ENVIRONMENT%.backend.example"
    )

    override fun createApi(): VehicleDataApi = buildRetrofit().create(VehicleDataApi::class.java)
}
