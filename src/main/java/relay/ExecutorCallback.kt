package relay

import java.util.concurrent.Executor

/**
 * A failure callback that runs on its own [executor]: [target] receives the failure's message
 * there, not on the thread that failed.
 */
class ExecutorCallback(
    @JvmField val target: (String?) -> Unit,
    @JvmField val executor: Executor,
) : FailureRelay.Callback
