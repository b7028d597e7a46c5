package chatfragments

import androidx.fragment.app.Fragment

/** A chat UI kit screen; its header's back button ends the activity that hosts it. */
open class ChannelListFragment : Fragment() {
    fun handleBackClick() {
        activity?.finish()
    }

    val viewModel: viewmodels.ChannelListViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[viewmodels.ChannelListViewModel::class.java]
    }
}
