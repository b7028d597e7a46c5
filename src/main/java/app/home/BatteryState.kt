/*
 * Lists battery states, including loading and unknown, with no data or behavior attached.
 */
package app.home

/**
 * Battery state
 */
enum class BatteryState {
    Unknown,
    LoadingData,
    NormalPercentage,
    LowThresholdPercentage,
    Charging,
    NotCharging,
    FullyCharged
}
