/*
 * The key kinds that DriverKeyInfo.type may hold, or null when unset.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api.model

enum class DriverKeyType {
    KEY_TAG,
    PHONE,
}
