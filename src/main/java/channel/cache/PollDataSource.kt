package channel.cache

import sendbird.prefs.PreferenceStore

/**
 * The polls the local cache keeps per channel apart from the message rows: the token each
 * channel's poll change logs reached (stored by a message collection under
 * LAST_SYNCED_POLL_TOKEN_<channel url>). Without it a channel's next poll change logs start again
 * from its cached messages' polls.
 */
internal class PollDataSource(private val prefs: PreferenceStore) {

    /** Drops the kept poll state of each channel in [channelUrls]. */
    fun removePolls(channelUrls: List<String>) {
        channelUrls.forEach { prefs.removeKey("LAST_SYNCED_POLL_TOKEN_$it") }
    }
}
