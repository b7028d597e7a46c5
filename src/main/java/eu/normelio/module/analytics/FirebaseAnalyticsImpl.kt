/*
 * Sends analytics events to Firebase Analytics and logs each one at debug level. The public
 * trackEvent sorts an event by type into one of two private helpers. Each helper picks the event
 * name and passes it with the parameters to track. Events of any other type are dropped.
 */
package eu.normelio.module.analytics

import android.content.Context

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import eu.normelio.module.analytics.events.FirebaseEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent

import logging.Logger2

class FirebaseAnalyticsImpl(private val context: Context): FirebaseAnalyticsInterface {

    /**
     * Created on first use, so constructing this class does not touch Firebase.
     */
    private val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    private fun track(name: String, parameters: Map<String, Any>){
        val analytics = analytics
        // The map is spread into pairs for bundleOf. An empty map gives an event with no
        // parameters.
        analytics.logEvent(name, bundleOf(*parameters.toList().toTypedArray<Pair<String, Any?>>()))
        Logger2.tag(TAG)
        Logger2.debug("Event: name = $name, parameters = ${parameters.entries}")
    }

    private fun trackPageView(event: FirebasePageViewEvent){
        track(event.page.name, event.parameters)
    }

    override fun trackEvent(event: FirebaseEvent) {
        if (event is FirebasePageViewEvent)
            trackPageView(event)
        if (event is FirebaseUserInteractionEvent)
            // The smart cast makes this call the private overload below, not the public method
            // again.
            trackEvent(event)
    }

    private fun trackEvent(event: FirebaseUserInteractionEvent){
        track(event.name.name, event.parameters)
    }

    private val TAG = "FirebaseAnalytics"
}
