package channel

import app.channel2.GroupChannel
import app.channel2.PushTriggerOption

/** A channel's settings screen, as its push toggle sees it: it sets which messages push for [channel]. */
interface ChannelSettingsController {
    fun setPushTriggerOption(channel: GroupChannel, option: PushTriggerOption)
}
