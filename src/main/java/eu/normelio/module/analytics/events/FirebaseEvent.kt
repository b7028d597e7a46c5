/*
 * Marker type; FirebaseAnalyticsImpl tracks only its page view and user interaction
 * implementations.
 */
package eu.normelio.module.analytics.events

interface FirebaseEvent
