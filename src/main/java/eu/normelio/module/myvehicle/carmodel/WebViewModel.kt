/*
 * Web view model that fetches links and maps a topic to a URL, else a locale-based default.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.sitecore.SupportedLanguages
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.FragmentType

class WebViewModel(modelContext: ModelRootContext) : BaseModel(modelContext) {
    override val domain: String
        get() = "Web View"
    override val fragmentType: FragmentType = FragmentType.WEB_VIEW
    override val appBarInfo: Nothing? = null
    override val fetchTypes: List<FetchType> = listOf(FetchType.Links)
    var allUrls: List<Pair<String?, String?>> = emptyList()
    /**
     * Returns the first pair whose name equals topic; a missing topic or null URL yields
     * defaultUrl.
     */
    fun getUrlByTopic(topic: String): String {
        return allUrls.find { it.first == topic }?.second ?: defaultUrl
    }

    /**
     * Hash of the last applied response, null until the first one arrives; applyToModel compares
     * against it.
     */
    var sitecoreResponseHascode: Int? = null
    companion object {
        val defaultUrl: String
            get() = "https://www.carmaker.example/${SupportedLanguages.defaultLocale.getApiTag()}"
    }
}
