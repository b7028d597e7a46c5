package chatfragments

import androidx.fragment.app.Fragment
import chatviewmodels.RegisterOperatorViewModel

/** The chat UI kit's screen that makes the members picked on it operators of a group channel. */
open class RegisterOperatorFragment : Fragment() {
    val viewModel = RegisterOperatorViewModel()
}
