/*
 * One digital key entry, as Gson maps it from the active-keys reply.
 */
package se.caltenex.phoneaskey.network

import java.util.Date

data class EvreZa (
        val vin: String,
        val startTime: Date,
        val key: String
)
