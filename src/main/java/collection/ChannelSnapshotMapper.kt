package collection

import app.channel2.GroupChannel

/**
 * Maps each group channel to its snapshot, typed as nullable Any.
 */
internal object ChannelSnapshotMapper : (GroupChannel) -> Any? {
    override fun invoke(it: GroupChannel): Any? = it.toSnapshot()
}
