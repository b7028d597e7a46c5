package fragments

import androidx.fragment.app.Fragment
import modules.ParticipantListModule

/** The chat UI kit's list of an open channel's participants. */
open class ParticipantListFragment : Fragment() {
    val module = ParticipantListModule()
}
