/*
 * One UI state: the driver list plus validity and remove-car-text flags.
 */
package eu.normelio.module.myvehicle.carmodel

data class DelegatedDriverFragmentUiSnapshot(val drivers: List<DelegatedDriverInfo>, val validInfo: Boolean, val showRemoveCarText: Boolean)
