/*
 * Holds the values the shortcuts screen shows; a null field means that value is left out.
 */
package eu.normelio.module.shortcuts.model

internal data class ShortcutsFragmentUiSnapshot(
    val range: String,
    val locationAddress: String?,
    val sharedEnabled: Boolean?,
    val licenceNumber: String,
    val bookingTextInfo: String?,
    val bluetoothInfoText: String?,
)
