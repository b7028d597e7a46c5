package measurement

import android.os.Bundle

/**
 * Records an analytics event: its [origin] ("auto" for the SDK's own), [name], parameters, whether
 * it goes to the app's listeners and to the interceptor, and when it happened.
 */
interface EventTracker {
    fun trackEvent(
        origin: String,
        name: String,
        params: Bundle?,
        notifyListeners: Boolean,
        checkInterceptor: Boolean,
        timestampMillis: Long
    )
}
