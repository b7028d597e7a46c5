/*
 * Supplies the remote vehicle control Retrofit client through a singleton provider. Its config
 * fixes the base URL, which holds an environment token in percent signs, and createApi binds
 * RemoteVehicleControlApi to the built Retrofit instance.
 */
package eu.normelio.module.cevtconnectivity.rvc.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

internal object RemoteVehicleApiProvider: RetrofitApiProvider<RemoteVehicleControlApi>() {

    override val config: RetrofitConfig = RetrofitConfig(
        baseUrl = "https://remote-vehicle-control-tls.%CCC_ENVIRONMENT%.connectedcar.cloud"
    )

    override fun createApi(): RemoteVehicleControlApi = buildRetrofit().create(RemoteVehicleControlApi::class.java)

}
