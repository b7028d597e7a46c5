/*
 * Closed set of three singleton events that EventBus publishes and subscribers select by type.
 */
package com.normelio.app.crisp.data.bus

sealed class BusEvent {
    object LoginBusEvent : BusEvent()
    object LogoutBusEvent : BusEvent()
    object RefreshTokenBusEvent : BusEvent()
}
