package app.tasks

import android.os.StrictMode
import app.dispatch.DispatchRunnable3
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * Makes threads that run their work at the given process priority and, when one is given, under
 * the given StrictMode thread policy (DispatchRunnable3 kind 8 applies both on the new thread).
 */
class ThreadPriorityTask(
    @JvmField val priority: Int,
    @JvmField val threadPolicy: StrictMode.ThreadPolicy?,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Executors.defaultThreadFactory().newThread(DispatchRunnable3(8, this, runnable))
}
