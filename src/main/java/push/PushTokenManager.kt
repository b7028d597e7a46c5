/*
 * Process-wide holder of push token state. It keeps an atomically replaceable registration state,
 * a set of tokens, and a named single-thread executor wrapped in a future holder.
 */
package push

import threading.NamedExecutors
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import util.executor.TaskFutureHolder

internal object PushTokenManager {
    enum class TokenState {
        Empty,
        PushTokenRegistered,
        NeedToRegisterPushToken
    }

    init {
        AtomicReference<Any?>()
    }

    /**
     * Starts at Empty. As an AtomicReference, it can be switched between states with
     * compareAndSet.
     */
    val tokenState = AtomicReference(TokenState.Empty)

    init {
        ConcurrentHashMap<Any, Any>()
    }

    val tokenSet = HashSet<Any?>()
    val executor = TaskFutureHolder(
        NamedExecutors.newSingleThreadExecutor("sph-a", "newSingleThreadExecutor(\u2026actory(threadNamePrefix))")
    )
}
