package jobs

import android.util.Log
import kotlinx.coroutines.Job

/** Reports a coroutine job that is used in a way its owner did not expect, to the log. */
object JobMessages {
    private const val TAG = "JobMessages"

    fun report(message: String, error: Throwable?, job: Job?) {
        Log.w(TAG, "$message (job: $job)", error)
    }
}
