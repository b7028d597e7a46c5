/*
 * Shows or hides the share item in the main activity's bottom navigation menu according to the
 * main view model's share tab state. The state is collected only while the activity is started and
 * applied on the main thread.
 */
package app.crisp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.normelio.app.crisp.MainActivity
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class ShareTabCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ShareTabFlowCollector(activity).collect()
        }
    }

    private class ShareTabFlowCollector(private val activity: MainActivity) {
        suspend fun collect() {
            with(activity) {
                getMainViewModel().shareTabEnabledState.collectLatest(ShareTabStateHandler(activity)::emit)
            }
        }

        private class ShareTabStateHandler(private val activity: MainActivity) : FlowCollector<Boolean?> {
            override suspend fun emit(isEnabled: Boolean?) {
                withContext(Dispatchers.Main) {
                    ShareTabVisibilityUpdater(activity, isEnabled).update()
                }
            }

            private class ShareTabVisibilityUpdater(private val activity: MainActivity, private val isEnabled: Boolean?) {
                fun update() {
                    val navigationShareItem = activity.navBar.menu.findItem(R.id.navigation_share)
                    val originalVisibility = navigationShareItem.isVisible
                    // The nullable flag is compared with the item's Boolean visibility, so null
                    // never matches. A null flag hides the item and still requests a layout even
                    // if it was already hidden, while true or false on an unchanged item does
                    // nothing.
                    if (originalVisibility != isEnabled) {
                        navigationShareItem.isVisible = isEnabled == true
                        // The indicator relayout is posted, so it runs on a later turn of the main
                        // thread's queue, after the visibility change.
                        activity.binding.main.indicatorView.post { activity.binding.main.indicatorView.requestLayout() }
                    }
                }
            }
        }
    }
}
