/*
 * The states of the link to the IHU, including a separate waiting state.
 */
package eu.normelio.module.journeycamera.model

enum class IHUConnectionStatus {
    DISCONNECTED,
    CONNECTED,
    WAITING_FOR_IHU
}
