/*
 * Describes one vehicle key; the state and current-phone flag have defaults when omitted.
 */
package eu.normelio.module.myvehicle.carmodel

data class KeyInfo(
    val keyId: String,
    val name: String,
    val type: KeyType,
    val state: KeyState = KeyState.NOT_APPLICABLE,
    val isCurrentPhone: Boolean = false,
)
