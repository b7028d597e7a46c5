/*
 * Singleton that supplies SitecoreApi: the base provider receives a RetrofitConfig built from this
 * environment string, and createApi asks the Retrofit instance built by the base for a SitecoreApi
 * implementation.
 */
package eu.normelio.module.cevtconnectivity.sitecore.api

import eu.normelio.module.cevtconnectivity.model.retrofit.BaseSitecoreApiProvider
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitConfig

object SitecoreApiProvider : BaseSitecoreApiProvider<SitecoreApi>() {

    override val config: RetrofitConfig = RetrofitConfig("%SC_ENVIRONMENT%")

    override fun createApi(): SitecoreApi {
        return buildRetrofit().create(SitecoreApi::class.java)
    }

}
