package fragments

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** The chat UI kit's list of open channels; its create button opens the create-channel screen. */
open class OpenChannelListFragment : Fragment() {
    val createChannelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
}
