/*
 * Fetches Sitecore URL data through a retrofit-backed caller and can reduce the search results to
 * a single page URL. getPageUrl passes an enum's path to the private getUrl, which runs the call
 * through performCall with CcParameters success and error callbacks. getUrls makes the call
 * without a path and hands the raw response to the caller's own callbacks.
 */
package eu.normelio.module.cevtconnectivity.sitecore

import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.sitecore.api.SitecoreRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.model.connectivity.sitecore.SitecoreResponse
import eu.normelio.module.vehicle.util.CcParameters

class SitecoreCommands : AccessibleRetrofitCaller {

    override val retrofit: SitecoreRetrofitCallsImpl = SitecoreRetrofitCallsImpl()

    private fun getUrl(path: String, ccParameters: CcParameters<SitecoreResponse, RequestError>) {
        performCall(ccParameters) { retrofit.getUrl(path) }
    }


    fun getPageUrl(type: LynkUrlType, onSuccess: (url: String?) -> Unit, onError: ((RequestError) -> Unit)?) {
        getUrl(
            type.path,
            CcParameters(
                { response, _ ->
                    val items = response.data?.search?.results?.items

                    // Missing items, or a null anywhere in the chain, gives a null URL rather than
                    // an error.
                    if (items.isNullOrEmpty()) onSuccess(null)
                    else {
                        val item = items.first()

                        val path = item.path

                        val fields = item.item?.fields

                        // Only the first item and its first field are used. The URL is the field's
                        // url followed by the item path, so url "base/" and path "faq" give
                        // "base/faq".
                        if (path == null || fields.isNullOrEmpty())
                            onSuccess(null)
                        else
                            onSuccess(fields.first().url + path)
                    }
                },
                { onError?.invoke(it) }
            )
        )
    }

    fun getUrls(ccParameters: CcParameters<SitecoreResponse, RequestError>) {
        performCall(ccParameters) { retrofit.getUrl() }
    }
}
