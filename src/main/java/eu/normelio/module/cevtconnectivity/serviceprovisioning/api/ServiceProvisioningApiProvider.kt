/*
 * Singleton that supplies the service-provisioning API. It sets a base URL that contains a
 * %CCC_ENVIRONMENT% token, and it creates the interface from the Retrofit instance built by
 * buildRetrofit.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.api

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

object ServiceProvisioningApiProvider : RetrofitApiProvider<ServiceProvisioningApi>() {
    override val config = RetrofitConfig(
        baseUrl = "https://service-provisioning-tls.%CCC_ENVIRONMENT%.backend.example"
    )

    override fun createApi(): ServiceProvisioningApi = buildRetrofit().create(ServiceProvisioningApi::class.java)
}
