package components

import listeners.ItemClickListener

/** The chat UI kit's open channel settings menu; a chosen item goes to itemClickListener. */
class OpenChannelSettingsMenu {
    enum class Menu { MODERATIONS }

    var itemClickListener: ItemClickListener<Menu>? = null
}
