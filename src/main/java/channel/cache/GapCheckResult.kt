/*
 * An immutable bundle of the previous and next message lists, their has-more flags, the upsert
 * changes, and the continuity and chunk-extension flags.
 */
package channel.cache

import message.BaseMessage2

internal data class GapCheckResult(
    val prevMessages: List<BaseMessage2>,
    val nextMessages: List<BaseMessage2>,
    val prevHasMore: Boolean,
    val nextHasMore: Boolean,
    val upsertResults: List<MessageChange>,
    val isPrevContinuous: Boolean,
    val isNextContinuous: Boolean,
    val isChunkExtended: Boolean
)
