/*
 * Holds the climate screen's render state: switch value, disabled flag, description and disable
 * reason.
 */
package eu.normelio.module.myvehicle.carmodel

data class ClimateFragmentUiSnapshot(
    val climateOn: Boolean,
    val disabled: Boolean,
    val descr: CharSequence?,
    val disableReason: CharSequence?,
)
