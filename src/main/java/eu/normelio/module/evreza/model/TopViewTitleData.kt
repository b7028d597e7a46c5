/*
 * Title with an optional subtitle, both reassignable in place.
 */
package eu.normelio.module.evreza.model

data class TopViewTitleData(
    var title: String,
    var subtitle: String?
)
