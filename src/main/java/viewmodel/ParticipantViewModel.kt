package viewmodel

import androidx.lifecycle.ViewModel
import app.channel2.OpenChannel

/** An open channel's participant list state: [channel] once it was loaded, null before. */
open class ParticipantViewModel : ViewModel() {
    var channel: OpenChannel? = null
}
