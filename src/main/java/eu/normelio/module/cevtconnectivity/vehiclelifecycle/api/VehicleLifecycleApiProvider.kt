/*
 * Singleton that supplies VehicleLifecycleApi by building Retrofit from the base URL in config and
 * creating the interface proxy from it.
 */
package eu.normelio.module.cevtconnectivity.vehiclelifecycle.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

object VehicleLifecycleApiProvider :
    RetrofitApiProvider<VehicleLifecycleApi>() {
    /**
     * The %CCC_ENVIRONMENT% token stays in the URL as written here.
     */
    override val config = RetrofitConfig(
        baseUrl = "https://vehicle-lifecycle-tls.%CCC_ENVIRONMENT%.backend.example"
    )

    override fun createApi(): VehicleLifecycleApi = buildRetrofit().create(VehicleLifecycleApi::class.java)
}
