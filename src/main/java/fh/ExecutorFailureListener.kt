package fh

import java.util.concurrent.Executor

/** A task's failure side: its error message goes to [onMessage], run on the executor [executor]. */
class ExecutorFailureListener(@JvmField val executor: Executor, @JvmField val onMessage: (String?) -> Unit) : TaskFailure.Listener
