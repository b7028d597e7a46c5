/*
 * Builds the GraphQL request for link lookups and declares the two calls that send it:
 * resolveQuery fills the item name and language into the template, and implementations pass the
 * result to the API.
 */
package eu.normelio.module.cevtconnectivity.sitecore.api

import eu.normelio.model.connectivity.sitecore.SitecoreResponse
import eu.normelio.model.connectivity.sitecore.SupportedLanguages
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import retrofit2.Response

interface SitecoreRetrofitCalls:RawRetrofitCaller {
    suspend fun getUrl(path:String? = null):Response<SitecoreResponse>
    suspend fun getUrls():Response<SitecoreResponse>

    companion object {

        // Replaced with the default locale's API tag, which becomes the default value of the
        // $language variable.
        const val locale_placeholder = "%LOCALE%"
        const val url_placeholder = "%PATH_URL%"
        // GraphQL query template; the placeholders are filled in by resolveQuery
                const val baseQuery = "query query(\n \$item: String = \"$url_placeholder\",\n \$language: String = \"$locale_placeholder\"\n) {\n search(\n  fieldsEqual:[{name: \"_name\", value: \$item}, {name: \"_templatename\", value: \"Link\"}],\n  rootItem: \"/sitecore/content/normelio-global-portal/Content/CMS/NormeLioAPP/links\"\n  language: \$language\n ) {\n  results {\n   items {\n    templateName id name, path\n    item { fields (ownFields: true) {...itemField} }\n   }\n  }\n }\n}\nfragment itemField on ItemField {\n name value\n ...on ImageField {src}\n ...on FileField {mimeType size url}\n ...on LinkField {url text}\n}"
    }

    /**
     * With url = null the $item default becomes "*", and with url = "home" it becomes "home". The
     * language always comes from the default locale and never from the caller.
     */
    fun resolveQuery(url: String? = null): SitecoreRequest {
        val query = baseQuery
            .replace(url_placeholder, url ?: "*")
            .replace(locale_placeholder, SupportedLanguages.defaultLocale.getApiTag())
        return SitecoreRequest(query)
    }
}
