package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.MemberListViewModel
import modules.MemberListModule

/** A chat UI kit screen; close ends the activity that hosts it. */
open class MemberListFragment : Fragment() {
    val module = MemberListModule()
    val viewModel: MemberListViewModel by lazy { ViewModelProvider(this)[MemberListViewModel::class.java] }

    fun close() {
        activity?.finish()
    }

    /** True while the screen is added to its activity. */
    fun isActive(): Boolean = isAdded && !isDetached
}
