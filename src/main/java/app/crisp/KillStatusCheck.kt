/*
 * Collects remote config only while the activity is at least STARTED: collection is cancelled on
 * stop and restarted on start, and run suspends until the activity is destroyed.
 */
package app.crisp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.normelio.app.crisp.MainActivity

internal class KillStatusCheck(private val activity: MainActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RemoteConfigCollector(activity).run()
        }
    }

}
