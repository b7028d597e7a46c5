/*
 * Broadcasts each route passed to navigateTo to every current collector of routeFlow.
 */
package eu.normelio.module.common.navigation

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NavigationManager {
    /**
     * There is no replay, and one extra slot with DROP_OLDEST keeps only the newest pending route
     * for a slow collector.
     */
    private val _routeFlow = MutableSharedFlow<NavRoute>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val routeFlow: SharedFlow<NavRoute> = _routeFlow.asSharedFlow()

    // ----------------
    // Navigate methods
    // ----------------

    fun navigateTo(route: NavRoute) {
        // Never suspends, and with no collector the route is dropped.
        _routeFlow.tryEmit(route)
    }
}
