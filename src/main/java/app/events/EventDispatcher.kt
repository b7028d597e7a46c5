/*
 * Delivers each command to registered listeners, each of which owns a single-thread executor, so
 * one listener sees commands in submission order while different listeners run in parallel. Per
 * command class, setOrder2 can store a listener list; when dispatch2 is called with ordered set,
 * that list is run first, one listener at a time, on a shared thread, waiting up to the timeout
 * for each. Those listeners are then left out of the parallel pass. With waitForAll, a latch holds
 * the caller until every target calls back or the timeout passes.
 */
package app.events

import app.log.Logger2
import app.util2.executeIfActive
import app.util2.isActive
import app.util2.submitIfActive

import commands.Command2

import threading.NamedThreadFactory

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

/**
 * Utility class that dispatches the events.
 */
internal class EventDispatcher {

    /**
     * One single-thread executor per registered listener; its lock also guards register,
     * unregister and the target snapshot.
     */
    private val listenerExecutors = ConcurrentHashMap<EventListener, ExecutorService>()
    /**
     * Per command class, the listeners to run sequentially before the parallel pass.
     */
    private val orderedListeners = ConcurrentHashMap<Class<*>, List<EventListener>>()

    /**
     * Shared thread, so ordered listeners never overlap.
     */
    private val dispatchExecutor: ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory("ed-ordered-dispatcher"))

    /**
     * Dispatches command to the all listeners that are registered.
     * If [ordered] flag is on, the dispatching will be done sequentially.
     */
    fun dispatch2(
        command: Command2,
        exclude: EventListener? = null,
        waitForAll: Boolean = false,
        ordered: Boolean = false,
        timeoutMillis: Long = TimeUnit.SECONDS.toMillis(10L)
    ) {
        // Only looked up when ordered is true; otherwise the list is empty and nobody is excluded
        // below.
        val orderedListeners = if (ordered) orderedListeners[command::class.java] else null
        val listeners = orderedListeners ?: emptyList()

        if (ordered) {
            Logger2.dev("dispatch(command: ${command::class.java}) ordered listeners. ${listeners.joinToString()}")
            listeners.forEach { eventListener ->
                try {
                    // get blocks until onCommand returns or the timeout passes, so the next
                    // listener starts only afterwards; a timeout or failure is logged and the loop
                    // continues, and a null result skips the wait.
                    dispatchExecutor
                        .submitIfActive(CommandDispatchTask(eventListener, command))
                        ?.get(timeoutMillis, TimeUnit.MILLISECONDS)
                } catch (e: Exception) {
                    Logger2.devException(e)
                }
            }
        }

        // Snapshot under the lock; exclude is compared by identity, while the ordered list is
        // checked with equals.
        val targets = synchronized(listenerExecutors) {
            listenerExecutors.filter { (candidate, _) -> candidate !== exclude && candidate !in listeners }
        }
        Logger2.dev("dispatch(command: ${command::class.java} listeners: ${targets.keys.joinToString()}")
        // A zero count makes await return at once; e.g. three targets with waitForAll give count
        // 3, one per callback or skipped listener.
        val latch = CountDownLatch(if (waitForAll) targets.size else 0)
        targets.forEach { (listener, executor) ->
            if (executor.isActive()) {
                try {
                    // The count drops when the listener invokes the callback, not when onCommand
                    // returns.
                    executor.executeIfActive { listener.onCommand(command, CountDownCallback(latch)) }
                } catch (e: RejectedExecutionException) {
                    // A rejected task never reaches the listener, so count down here.
                    latch.countDown()
                }
            } else {
                // An inactive executor will never run the listener, so its share is counted down
                // now.
                latch.countDown()
            }
        }

        try {
            // Returns after all countdowns or after timeoutMillis; a timeout is not reported, so
            // missing callbacks only delay the caller.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Logger2.devException(e)
        }
    }

    /**
     * Specify the order of delivery to the listeners for given [Command2] sequentially.
     */
    fun setOrder2(commandClass: Class<*>, orderedListeners: List<EventListener>) {
        Logger2.debug("setOrder(command: $commandClass, orderedListeners: ${orderedListeners.joinToString()}")
        // Replaces any earlier order for this class.
        this.orderedListeners[commandClass] = orderedListeners
    }

    /**
     * Register a listener to get [Command2] events delivered.
     */
    fun register(eventListener: EventListener) {
        // An already registered listener keeps its existing executor.
        if (listenerExecutors.containsKey(eventListener)) {
            return
        }

        synchronized(listenerExecutors) {
            listenerExecutors[eventListener] =
                Executors.newSingleThreadExecutor(NamedThreadFactory("${eventListener}el-"))
        }
    }

    /**
     * Unregisters a listener to stop [Command2] events delivered.
     */
    fun unregister(eventListener: EventListener) {
        synchronized(listenerExecutors) {
            // Shutdown lets queued commands finish but refuses new ones; unknown listeners are
            // ignored.
            listenerExecutors.remove(eventListener)?.let {
                if (!it.isShutdown) {
                    it.shutdown()
                }
            }
        }
    }
}
