package channels

import fragments.ChannelSettingsFragment
import uiutils.DialogHelper

/** The text an input dialog hands back; [kind] 2: the new name of the channel settings' channel. */
class ChannelActionCallback(private val target: Any, private val kind: Int) : DialogHelper.InputResultListener {
    override fun onResult(text: String) {
        (target as ChannelSettingsFragment).updateChannelName(text)
    }
}
