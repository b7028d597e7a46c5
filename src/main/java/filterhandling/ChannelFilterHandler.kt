package filterhandling

import channelfilter.ChannelFilterCallback

/** Checks a channel URL against its filter and answers through the callback. */
interface ChannelFilterHandler {
    fun filter(url: String, callback: ChannelFilterCallback)
}
