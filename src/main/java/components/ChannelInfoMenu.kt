package components

import listeners.ItemClickListener

/** The chat UI kit's channel settings menu; a chosen item goes to itemClickListener. */
class ChannelInfoMenu {
    enum class MenuItem { PARTICIPANTS }

    var itemClickListener: ItemClickListener<MenuItem>? = null
}
