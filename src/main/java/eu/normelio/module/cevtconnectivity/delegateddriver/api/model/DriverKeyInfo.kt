/*
 * Mutable key record whose id defaults to empty, with an optional name and type.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api.model

data class DriverKeyInfo(
    var id: String = "",
    var name: String? = null,
    var type: DriverKeyType? = null,
)
