package app.transport.scheduling

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.logging.Logger

/**
 * Schedules transport events for upload: the event's backend decorates it, the store keeps it
 * inside the guard's critical section, and the work scheduler plans the upload (the app's merged
 * tasks, DispatchTask kind 1 and MentionHandler, run these steps; datatransport's own scheduler
 * keeps its parts private).
 */
class EventScheduler(
    @JvmField val backendRegistry: BackendRegistry,
    @JvmField val workScheduler: WorkScheduler,
    @JvmField val eventStore: EventStore,
    @JvmField val guard: SynchronizationGuard,
) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
