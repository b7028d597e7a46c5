/*
 * Carries the nullable Field list that an Item reaches through its item.
 */
package eu.normelio.model.connectivity.sitecore

data class SubItem(
        var fields: List<Field>? = null
)
