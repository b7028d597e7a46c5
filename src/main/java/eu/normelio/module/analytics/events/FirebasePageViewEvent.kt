/*
 * Page view event; the page's name is sent as the event name.
 */
package eu.normelio.module.analytics.events

import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent

data class FirebasePageViewEvent(
    val page: FirebaseAnalyticsEvent,
    val parameters: Map<String, Any> = mapOf()
) : FirebaseEvent
