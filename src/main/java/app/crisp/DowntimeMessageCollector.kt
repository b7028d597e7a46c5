/*
 * Keeps the main activity's downtime banner in sync with downtime information streamed from the
 * realtime database repository. Collection restarts each time the activity reaches STARTED, and
 * each result is unwrapped before the banner's position, visibility and texts are updated on the
 * main thread.
 */
package app.crisp

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.apiresult.ApiResult
import app.ui.click.ViewClickHandler
import com.normelio.app.crisp.MainActivity
import com.normelio.app.crisp.data.cloud.DowntimeInformation
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import logging.Logger2
import java.util.Locale

class DowntimeMessageCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DowntimeInfoCollector(activity).collect()
        }
    }

    private class DowntimeInfoCollector(private val activity: MainActivity) {
        suspend fun collect() {
            // collectLatest cancels the handling of an older value when a newer one arrives, so
            // only the latest downtime state reaches the banner.
            activity.getAppContainer().firebaseRealtimeDbRepository.getDowntimeInfoFlow().collectLatest(DowntimeInfoHandler(activity)::emit)
        }

        private class DowntimeInfoHandler(private val activity: MainActivity) : FlowCollector<ApiResult<DowntimeInformation?>> {
            override suspend fun emit(value: ApiResult<DowntimeInformation?>) {
                Logger2.log("Frag carRoles downtimeInfoResult=$value")
                // A failed result yields null, which hides the banner just like an absent notice.
                val noticeInfo = value.getOrNull()
                withContext(Dispatchers.Main) {
                    DowntimeBannerUpdater(noticeInfo, activity).update()
                }
            }

            private class DowntimeBannerUpdater(private val downtimeInformation: DowntimeInformation?, private val activity: MainActivity) {
                fun update() {
                    val currentNotice = downtimeInformation?.takeIf { it.show }
                    val frame = activity.binding.main.downtimeMessageFrame
                    // The bottom margin is set on every update, even when the banner is hidden, so
                    // that it sits above the bottom navigation; for example, a 56 px menu, 48 px
                    // controls and 16 px padding give a margin of 120 px.
                    frame.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        val bottomNavTotalHeight = activity.getAppContainer().appStateRepository.bottomMenuHeight +
                                activity.getAppContainer().appStateRepository.bottomNavControlsHeight

                        bottomMargin = bottomNavTotalHeight + activity.resources.getDimensionPixelOffset(R.dimen.downtime_banner_bottom_padding)
                    }

                    frame.isVisible = currentNotice != null
                    if (currentNotice != null) {
                        // Title and message are picked by the default locale's language tag, such
                        // as en-US.
                        val currentLocale = Locale.getDefault().toLanguageTag()
                        val infoCompanion = DowntimeInformation.Companion
                        activity.binding.main.downtimeTitle.text = infoCompanion.titleByLanguageTag(currentNotice, currentLocale)
                        activity.binding.main.downtimeMessage.text = infoCompanion.messageByLanguageTag(currentNotice, currentLocale)
                        // The close listener is set again on each update, with the current frame.
                        activity.binding.main.downtimeCloseButton.setOnClickListener(ViewClickHandler(frame, 9))
                    }
                }
            }
        }
    }
}
