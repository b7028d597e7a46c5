/*
 * Lists service lifecycle states; isActive is true for ORDERED and RUNNING only, and false for all
 * the rest.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.model

enum class V1ServiceInstanceState(val isActive: Boolean = false) {
    UNKNOWN_INSTANCE_STATE(false),
    ORDERED(true),
    INSTALL(false),
    START(false),
    RUNNING(true),
    STOP(false),
    IDLE(false),
    QUARANTINED(false),
    UPDATE(false),
    UNINSTALL(false),
    UNINSTALLED(false)
}
