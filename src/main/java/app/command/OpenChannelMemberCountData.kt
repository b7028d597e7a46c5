/*
 * Pairs a channel's participant count and timestamp with its raw JSON.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject

data class OpenChannelMemberCountData(val obj: JsonObject, val channelUrl: String, val ts: Long, val participantCount: Int)
