/*
 * Open channel list filters: by default no keywords, frozen channels and metadata included, and 20
 * results.
 */
package app.channelquery

data class OpenChannelListQueryParams(
    val nameKeyword: String? = null,
    val urlKeyword: String? = null,
    val customTypeFilter: String? = null,
    val includeFrozen: Boolean = true,
    val includeMetadata: Boolean = true,
    val limit: Int = 20
)
