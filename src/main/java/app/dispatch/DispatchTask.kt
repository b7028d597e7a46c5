package app.dispatch

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig
import app.callback.MentionHandler
import app.task2.MainThreadTask
import app.transport.callbacks.ScheduleCallback
import app.transport.events.EventContext
import app.transport.events.TransportEvent
import app.transport.scheduling.EventScheduler
import error.SendbirdException
import java.util.concurrent.CountDownLatch

/**
 * Runnable with four payload slots; [kind] selects the action run on them.
 */
class DispatchTask(
    val owner: Any?,
    val name: Any?,
    val callback: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val job = owner as KeySyncJob
                val useCaseId = name as String
                val useCaseConfig = callback as SessionConfig
                val attachedSurfaceInfo = extra as UseCaseConfig<*>
                job.debugLog("Use case $useCaseId ACTIVE", null)
                val attachState = job.useCaseAttachState
                // An entry is created on first activation and stored under the use-case id, so
                // later activations reuse it; it is marked active on new and reused entries alike.
                attachState.setUseCaseActive(useCaseId, useCaseConfig, attachedSurfaceInfo, null, null)
                attachState.updateUseCase(useCaseId, useCaseConfig, attachedSurfaceInfo, null, null)
                // The session is updated only after the attach state has been changed for this use
                // case.
                job.updateSession()
            }
            1 -> {
                val executor = owner as EventScheduler
                val spanEvent = name as EventContext
                val transformedEvent = callback as ScheduleCallback
                val encodedSize = extra as TransportEvent?

                val logger = EventScheduler.LOGGER
                try {
                    // A missing backend is reported to the callback as IllegalArgumentException
                    // rather than thrown. Each path calls onSchedule: with null after the store
                    // write, with the exception otherwise.
                    val backend = executor.backendRegistry.get(spanEvent.backendName)
                    if (backend == null) {
                        val message = String.format(
                            "Transport backend '%s' is not registered",
                            spanEvent.backendName
                        )
                        logger.warning(message)
                        transformedEvent.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The write runs inside the guard's critical section, using the event as
                        // decorated by the backend. onSchedule(null) follows only after that
                        // section returns.
                        executor.guard.runCriticalSection(
                            MentionHandler(executor, spanEvent, backend.decorate(encodedSize))
                        )
                        transformedEvent.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    transformedEvent.onSchedule(e)
                }
            }
            else -> {
                val action = owner as MainThreadTask<Any?>
                val task = name
                val e = callback as SendbirdException?
                val completionLatch = extra as CountDownLatch

                try {
                    action.deliver(task, e)
                } finally {
                    // countDown is in finally, so a thread waiting on the latch is released even
                    // when complete throws.
                    completionLatch.countDown()
                }
            }
        }
    }
}
