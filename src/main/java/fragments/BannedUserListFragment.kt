package fragments

import androidx.fragment.app.Fragment
import modules.BannedUserListModule
import viewmodels.BannedUserListViewModel

/** A chat UI kit screen of a channel's banned users (KEY_CHANNEL_URL); close ends the activity that hosts it. */
open class BannedUserListFragment : Fragment() {
    val module = BannedUserListModule()

    val viewModel: BannedUserListViewModel by lazy {
        BannedUserListViewModel(arguments?.getString("KEY_CHANNEL_URL").orEmpty())
    }

    fun close() {
        activity?.finish()
    }
}
