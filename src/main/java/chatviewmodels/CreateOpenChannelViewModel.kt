package chatviewmodels

import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicBoolean

/** The open channel creation screen's state: [isCreatingChannel] while a create request runs. */
class CreateOpenChannelViewModel : ViewModel() {
    val isCreatingChannel = AtomicBoolean(false)
}
