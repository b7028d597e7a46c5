package chat

import androidx.fragment.app.Fragment

/** A chat screen that hosts a UI kit module, the parts of the screen it is built from. */
open class ModuleHostFragment : Fragment() {
    var module: Any? = null
}
