/*
 * Supplies the DigitalVehicleAccessApi client: the overridden config gives the base URL, and
 * createApi builds a Retrofit through the inherited buildRetrofit and creates an implementation of
 * the interface from it.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess

import eu.normelio.module.cevtconnectivity.digitalaccess.api.DigitalVehicleAccessApi
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

internal object DigitalVehicleAccessApiProvider : RetrofitApiProvider<DigitalVehicleAccessApi>() {
    override val config = RetrofitConfig("https://digital-vehicle-access-tls.%CCC_ENVIRONMENT%.backend.example")
    override fun createApi(): DigitalVehicleAccessApi = buildRetrofit().create(DigitalVehicleAccessApi::class.java)
}
