/*
 * Event body with one field, which Gson serializes under its own property name.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.analytics

data class PostEventBody(
    val eventType: String,
)
