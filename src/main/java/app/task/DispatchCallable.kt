/*
 * Wraps one of three operations as a Callable picked by the integer kind, with both arguments cast
 * inside call(): kind 0 loads a Lottie composition from an asset, kind 1 tracks an analytics
 * event, and any other kind updates a message collection's latest message.
 */
package app.task

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.AnalyticsRepository
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import collection.BaseMessageCollection
import java.util.concurrent.Callable
import message.BaseMessage2

class DispatchCallable(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            val lav = first as LottieAnimationView
            val fn = second as String
            // With composition caching on, the cache key is the asset name with "asset_" in front,
            // e.g. "a.json" gives "asset_a.json"; otherwise no key is passed.
            if (lav.cacheComposition) {
                LottieCompositionFactory.fromAssetSync(lav.context, fn, "asset_" + fn)
            } else {
                LottieCompositionFactory.fromAssetSync(lav.context, fn, null)
            }
        }
        1 -> AnalyticsRepository.trackEvent(first as AnalyticsRepository, second as AnalyticsEvent)
        else -> (first as BaseMessageCollection<*>).updateLatestMessage(second as BaseMessage2)
    }
}
