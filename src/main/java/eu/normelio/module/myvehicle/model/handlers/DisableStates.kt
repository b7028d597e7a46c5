package eu.normelio.module.myvehicle.model.handlers

/**
 * The disabled state
 */
data class DisableStates(val disableReason: CharSequence? = null, var disabled: Boolean = false)
