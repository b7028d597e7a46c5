package screens

import androidx.fragment.app.Fragment

/** A chat UI kit list screen; its status frame's retry loads the list again. */
abstract class ListScreenFragment : Fragment() {
    abstract fun reloadData()
}
