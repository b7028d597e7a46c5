package eu.normelio.model.connectivity.sitecore

/**
 * Describes one result entry; its nested SubItem carries that entry's field list.
 */
data class Item(
        var templateName: String? = null,
        var id: String? = null,
        var name: String? = null,
        var path: String? = null,
        var item: SubItem? = null
)
