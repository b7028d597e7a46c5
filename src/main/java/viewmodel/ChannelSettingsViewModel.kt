package viewmodel

import androidx.lifecycle.ViewModel
import app.channel2.OpenChannel

/** An open channel's settings screen's state, as its delete button sees it: [channel] once it was loaded, null before. */
open class ChannelSettingsViewModel : ViewModel() {
    var channel: OpenChannel? = null
}
