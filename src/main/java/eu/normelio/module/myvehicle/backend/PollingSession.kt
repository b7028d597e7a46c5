/*
 * Polls the backend in rounds: update starts at most one background round at a time, and doUpdate
 * picks the fetch types due at the current tick, fetches them, runs the optional pollBlock, then
 * advances the tick. The tick is what ties one round to the next.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.myvehicle.carmodel.CarSharingCarModel
import eu.normelio.module.myvehicle.carmodel.CarSharingUserModel
import eu.normelio.module.myvehicle.model.FragmentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.ZonedDateTime

class PollingSession(
    val fragmentType: FragmentType?,
    val fetchTypes: Collection<FetchType>,
    val pollBlock: (suspend CoroutineScope.() -> Unit)? = null
) : KoinComponent {

    val backendFetcher: BackendFetcher by inject()
    var updatingJob: Job? = null
    /**
     * Counts completed rounds, and tick 0 is the first round.
     */
    var tick = 0

    suspend fun doUpdate(scope: CoroutineScope, fetchTypes: Collection<FetchType>) {
        // true on every sixth tick
        val hourly = tick % 6 == 5
        val userModel: CarSharingUserModel by inject()
        val carModel: CarSharingCarModel by inject()
        val userBooking = userModel.nextBooking
        val carBooking = carModel.nextBooking

        val nearBooking = ZonedDateTime.now().plusMinutes(2)

        // car sharing data is polled when the view is empty or a booking starts within two minutes
        val collectionsInUse =
            (fetchTypes + FetchType.FetchPermissions).filter {
                // Example: at tick 0, ONCE_PER_VIEW and TIME_5_SEC are due, and at ticks 5 and 11,
                // TIME_30_SEC and CAR_SHARING are due as well.
                when (it.interval) {
                    FetchInterval.ONCE_PER_VIEW -> tick == 0
                    FetchInterval.TIME_5_SEC -> true
                    FetchInterval.TIME_30_SEC -> hourly
                    FetchInterval.CAR_SHARING -> hourly || fragmentType?.empty == true || userBooking?.start?.isBefore(nearBooking) ?: false || carBooking?.start?.isBefore(nearBooking) ?: false
                }
            }
        backendFetcher.fetch(
                collectionsInUse, false
            )
        pollBlock?.invoke(scope)
        // This line is skipped if fetch or pollBlock throws, so the next round still counts as
        // tick 0.
        tick++
    }

    fun update(fetchTypes: Collection<FetchType>): Job? {
        if (updatingJob != null)
            // Returns null, not the running job, while a round is in progress.
            return null
        return CoroutineScope(Dispatchers.Default).launch {
            try {
                doUpdate(this, fetchTypes)
            } finally {
                // This is cleared even on failure or cancellation, so later update calls can start
                // again.
                withContext(Dispatchers.Main) {
                    updatingJob = null
                }
            }
        }.also { updatingJob = it }
    }
}
