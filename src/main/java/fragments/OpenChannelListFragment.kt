package fragments

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import listeners.ItemSelectionListener

/** The chat UI kit's list of open channels; its create button opens the create-channel screen. */
open class OpenChannelListFragment : Fragment() {
    val createChannelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** Takes the channel that the user picks; without one a pick does nothing. */
    var itemSelectionListener: ItemSelectionListener<Any>? = null
}
