/*
 * Base view model that forwards events to the analytics implementation passed into its
 * constructor.
 */
package eu.normelio.module.analytics

import androidx.lifecycle.ViewModel

import eu.normelio.module.analytics.events.FirebaseEvent

abstract class AnalyticsViewModel(
    val analytics: FirebaseAnalyticsInterface
) : ViewModel(){
    fun trackEvent(event: FirebaseEvent) = analytics.trackEvent(event)
}
