/*
 * Wraps one optional Search; the field defaults to null.
 */
package eu.normelio.model.connectivity.sitecore

data class Data(
        var search: Search? = null
)
