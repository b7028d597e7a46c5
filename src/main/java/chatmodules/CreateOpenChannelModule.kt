package chatmodules

import android.widget.EditText

/** The open channel creation screen's module: its header with the channel name input. */
open class CreateOpenChannelModule {
    val headerComponent = HeaderComponent()

    class HeaderComponent {
        var channelNameInput: EditText? = null
    }
}
