package chatfragments

import androidx.fragment.app.Fragment
import listeners.ItemClickListener

/** A chat UI kit screen; its header's back button ends the activity that hosts it. */
open class ChannelListFragment : Fragment() {
    /** Takes a long-pressed channel in place of the default options dialog. */
    var itemLongClickListener: ItemClickListener<Any?>? = null

    /** True while the screen is added to its activity. */
    fun isActive(): Boolean = isAdded && !isDetached

    fun handleBackClick() {
        activity?.finish()
    }

    val viewModel: viewmodels.ChannelListViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[viewmodels.ChannelListViewModel::class.java]
    }
}
