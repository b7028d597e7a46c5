/*
 * Holds an optional, mutable usage mode that starts as null when none is given.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetUsageModeResponse(
    var usage_mode: V1UsageMode? = null
)
