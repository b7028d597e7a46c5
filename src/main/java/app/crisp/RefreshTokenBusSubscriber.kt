/*
 * Turns each refresh-token event from the shared event bus into a REFRESH_TOKEN session action on
 * the main activity's view model. register suspends for as long as collection runs, and
 * collectLatest cancels handling of an older event when a newer one arrives.
 */
package app.crisp

import app.profile.SessionAction
import com.normelio.app.crisp.MainActivity
import com.normelio.app.crisp.data.bus.BusEvent
import com.normelio.app.crisp.data.bus.EventBus
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.coroutineContext

class RefreshTokenBusSubscriber(private val activity: MainActivity) {

    suspend fun register() {
        EventBus.events.filterIsInstance<BusEvent.RefreshTokenBusEvent>()
            .collectLatest { _ ->
                // Drop the event if collection was cancelled in the meantime
                coroutineContext.ensureActive()
                activity.getMainViewModel().sendEvent(SessionAction.REFRESH_TOKEN)
            }
    }
}
