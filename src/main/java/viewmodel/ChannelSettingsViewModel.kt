package viewmodel

import androidx.lifecycle.ViewModel
import app.channel2.OpenChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** An open channel's settings screen's state, as its delete button sees it: [channel] once it was loaded, null before; [executor]
 * runs its requests. */
open class ChannelSettingsViewModel : ViewModel() {
    var channel: OpenChannel? = null

    /** Runs the screen's channel requests one at a time, off the main thread. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onCleared() {
        executor.shutdown()
    }
}
