package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.ModerationListViewModel
import modules.ModerationListModule

/** The chat UI kit's moderation screen of a channel (operators, muted and banned members). */
open class ModerationListFragment : Fragment() {
    val module = ModerationListModule()
    val viewModel: ModerationListViewModel by lazy { ViewModelProvider(this)[ModerationListViewModel::class.java] }

    /** True while the screen is added to its activity. */
    fun isActive(): Boolean = isAdded && !isDetached
}
