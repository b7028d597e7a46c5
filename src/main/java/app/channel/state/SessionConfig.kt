/*
 * Holds fixed session settings: a cached thread pool of named threads, callbacks on the UI thread,
 * and constant delays, intervals and timeouts. Only connectTimeout states its unit, seconds.
 */
package app.channel.state

import chat.init.CallbackThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import threading.NamedThreadFactory

internal class SessionConfig {

    internal val executor: ExecutorService = Executors.newCachedThreadPool(NamedThreadFactory("o-toe"))
    internal val enabled: Boolean = true
    internal val threadMode: CallbackThread = CallbackThread.UI_THREAD
    internal val retryDelay: Long = 10
    internal val pollInterval: Long = 1000
    internal val pingInterval: Long = 30
    internal val timeout: Long = 60
    /** Seconds the chat socket may take to open. */
    internal val connectTimeout: Long = 10
}
