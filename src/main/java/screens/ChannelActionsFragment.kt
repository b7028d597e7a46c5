package screens

import androidx.fragment.app.Fragment
import app.dispatch.TaggedDispatcher
import state.ComponentStatus

/** A chat UI kit screen whose action runs while it shows a status; the dispatcher gets the outcome. */
abstract class ChannelActionsFragment : Fragment() {
    abstract fun runWithStatus(status: ComponentStatus, callback: TaggedDispatcher)
}
