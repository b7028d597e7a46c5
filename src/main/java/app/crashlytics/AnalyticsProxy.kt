package app.crashlytics

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource

/**
 * Crashlytics' link to Analytics as the app's deferred handler makes it (the library keeps the
 * fields of its own proxy private): the [breadcrumbHandlers] registered before Analytics is there
 * are replayed into [breadcrumbSource] once it is, and [eventLogger] then logs Crashlytics' own
 * events to Analytics. Both are set under the proxy's lock.
 */
class AnalyticsProxy {
    val breadcrumbHandlers = ArrayList<BreadcrumbHandler>()

    @Volatile
    var breadcrumbSource: BreadcrumbSource? = null

    @Volatile
    var eventLogger: AnalyticsEventLogger? = null
}

/**
 * Takes the events Analytics reports: those that Crashlytics itself logged (origin "clx") go to
 * [crashlyticsOriginReceiver], all others become breadcrumbs through [breadcrumbReceiver].
 */
class AnalyticsListener : AnalyticsConnector.AnalyticsConnectorListener {
    var breadcrumbReceiver: AnalyticsEventReceiver? = null
    var crashlyticsOriginReceiver: AnalyticsEventReceiver? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        if (extras == null) return
        val name = extras.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        val receiver = if ("clx" == params.getString("_o")) crashlyticsOriginReceiver else breadcrumbReceiver
        receiver?.onEvent(name, params)
    }
}
