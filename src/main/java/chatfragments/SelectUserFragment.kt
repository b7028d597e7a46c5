package chatfragments

import androidx.fragment.app.Fragment
import chatmodules.SelectUserModule

/** A chat UI kit screen that picks users; [module] holds its parts. */
open class SelectUserFragment : Fragment() {
    val module: Any = SelectUserModule()
}
