package app.tasks

import java.util.concurrent.ExecutorService

/**
 * Owns the executor on which a caller's work runs (DispatchRunnable and DispatchCallable kind 0
 * wrap the work so that its outcome reaches the caller's TaskRunner).
 */
class ChannelHolder(@JvmField val executor: ExecutorService)
