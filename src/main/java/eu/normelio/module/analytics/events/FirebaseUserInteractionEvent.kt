/*
 * User interaction event; name.name is sent as the event name.
 */
package eu.normelio.module.analytics.events

import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent

data class FirebaseUserInteractionEvent(
    val name: FirebaseAnalyticsEvent,
    val parameters: Map<String, Any> = mapOf()
) : FirebaseEvent
