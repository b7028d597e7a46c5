/*
 * Supplies the send-to-car Retrofit interface by giving RetrofitApiProvider a base URL and
 * building the proxy from its buildRetrofit.
 */
package eu.normelio.module.cevtconnectivity.sendtocar.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

object SendToCarCommandsApiProvider : RetrofitApiProvider<SendToCarCommandsApi>() {

    override val config = RetrofitConfig(
        "https://vehicle-navigation-tls.%CCC_ENVIRONMENT%.backend.example",
    )

    /**
     * SendToCarRetrofitCalls reads the api property, not this method, to get the interface.
     */
    override fun createApi(): SendToCarCommandsApi =
        buildRetrofit().create(SendToCarCommandsApi::class.java)
}
