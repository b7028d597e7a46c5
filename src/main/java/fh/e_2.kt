package fh

import java.util.concurrent.Executor

/** A task's failure side: its error message goes to [b], run on the executor [a]. */
class e_2(@JvmField val a: Executor, @JvmField val b: (String?) -> Unit) : TaskFailure.Listener
