package app.channel

import app.sync.BaseSync
import changelogs.ChannelChangeLogsResult
import util.executor.AnchorPoint

/** Hands each page of the cached channels' changelog sync to the repository's [listener]. */
internal class ChannelImageListener(
    private val listener: ChannelRepository.Listener?,
    private val kind: Int
) : BaseSync.ResultCallback<ChannelChangeLogsResult> {
    override fun onResult(result: ChannelChangeLogsResult) {
        listener?.onChangelogResult(AnchorPoint.MessageIdAnchor(result))
    }
}
