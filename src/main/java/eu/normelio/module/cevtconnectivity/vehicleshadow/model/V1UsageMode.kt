package eu.normelio.module.cevtconnectivity.vehicleshadow.model

/**
 * Holds one mutable usage mode status, null until set.
 */
data class V1UsageMode(
    var usage_mode_status: UsageModeStatus? = null
)
