/*
 * Implements both lookups by sending resolveQuery's request through the provider's API: getUrl
 * passes a path, while getUrls passes none, so the item name becomes "*".
 */
package eu.normelio.module.cevtconnectivity.sitecore.api

import eu.normelio.model.connectivity.sitecore.SitecoreResponse
import retrofit2.Response

class SitecoreRetrofitCallsImpl : SitecoreRetrofitCalls {

    /**
     * Read from the provider on every access rather than stored in this class.
     */
    val api: SitecoreApi
        get() = SitecoreApiProvider.api

    override suspend fun getUrl(path: String?): Response<SitecoreResponse> {

        return api.postDynamicQuery(query = resolveQuery(path))
    }

    override suspend fun getUrls(): Response<SitecoreResponse> {
        return api.postDynamicQuery(query = resolveQuery())

    }


}
