package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.UserListViewModel

/** The chat UI kit's list of users; a tapped user's profile shows when the screen allows it. */
open class UserListFragment : Fragment() {
    val viewModel: UserListViewModel by lazy { ViewModelProvider(this)[UserListViewModel::class.java] }
}
