/*
 * Holds name, value, url and text strings, each nullable and null by default.
 */
package eu.normelio.model.connectivity.sitecore

data class Field(
        var name: String? = null,
        var value: String? = null,
        var url: String? = null,
        var text: String? = null
)
