package uikit

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Where the chat UI kit runs the callbacks it hands back to the app: kind 0 posts them to the main
 * thread; any other kind runs them at once on the calling thread.
 */
class UiKitHandler(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        if (kind == 0) {
            mainHandler.post(command)
        } else {
            command.run()
        }
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
