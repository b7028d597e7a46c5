package eu.normelio.model.connectivity.sitecore

/**
 * Outermost wrapper: data leads to Search, then Results, then the Items.
 */
data class SitecoreResponse(
        var data: Data? = null
)
