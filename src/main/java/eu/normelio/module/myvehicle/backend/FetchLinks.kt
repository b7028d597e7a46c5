/*
 * Fetches URLs from the Sitecore API and returns a deferred update that applies them to the web
 * view model, so the caller decides when the model changes.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.cevtconnectivity.sitecore.api.SitecoreRetrofitCalls
import eu.normelio.module.myvehicle.carmodel.WebViewModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchLinks : Fetcher, KoinComponent {
    private val retrofit: SitecoreRetrofitCalls by inject()

    override suspend fun fetch(): (() -> Unit)? {
        val webViewModel: WebViewModel by inject()
        // The body is read here, before the lambda is built, so only the model write is deferred.
        val response = retrofit.getUrls().body()
        return {
            webViewModel.applyToModel(response)
        }
    }
}
