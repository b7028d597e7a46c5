/*
 * Supplies the VehicleShadowApi client: createApi takes the Retrofit instance from the inherited
 * buildRetrofit and lets Retrofit generate an implementation of the interface's annotated
 * endpoints.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

internal object VehicleShadowApiProvider : RetrofitApiProvider<VehicleShadowApi>() {

    override val config = RetrofitConfig(
        "https://vehicle-data-tls.%CCC_ENVIRONMENT%.api.example"
    )

    public override fun createApi(): VehicleShadowApi {
        return buildRetrofit().create(VehicleShadowApi::class.java)
    }
}
