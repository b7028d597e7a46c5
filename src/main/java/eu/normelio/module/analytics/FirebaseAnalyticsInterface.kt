/*
 * Single entry point through which view models send analytics events.
 */
package eu.normelio.module.analytics

import eu.normelio.module.analytics.events.FirebaseEvent

interface FirebaseAnalyticsInterface {
    fun trackEvent(event: FirebaseEvent)
}
