/*
 * Holds the list of Items; the list itself may be null.
 */
package eu.normelio.model.connectivity.sitecore

data class Results(
        var items: List<Item>? = null
)
