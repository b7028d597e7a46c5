/*
 * Wraps one optional Results; the chain runs SitecoreResponse, Data, Search, Results.
 */
package eu.normelio.model.connectivity.sitecore

data class Search(
        var results: Results? = null
)
