/*
 * Holds one key and value pair, both strings.
 */
package eu.normelio.module.notifications.model

data class CevtExtraData(
    val key: String, val value: String
)
