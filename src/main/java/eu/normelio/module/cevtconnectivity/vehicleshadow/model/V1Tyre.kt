/*
 * Tyre entry pairing an optional description with an optional pressure warning.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1Tyre(
    val desc: String? = null,
    val pressure: TyreWarning? = null
)
