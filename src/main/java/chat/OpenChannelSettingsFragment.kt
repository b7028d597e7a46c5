package chat

import fragments.ChannelSettingsFragment

/** The open channel's settings screen: its name and image can be changed from a list dialog. */
open class OpenChannelSettingsFragment : ChannelSettingsFragment()
