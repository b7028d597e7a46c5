/*
 * Outcome passed to enable-request callbacks: RESULT_OK gives ENABLED, anything else DISABLED.
 */
package eu.normelio.module.carsharing.core

enum class BluetoothStatus {
    ENABLED, DISABLED
}
