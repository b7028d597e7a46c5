/*
 * Holds the channel URL and page size for a participant list query; neither can change.
 */
package app.channelquery

data class ParticipantListQueryParams(
    val channelUrl: String,
    val limit: Int
)
