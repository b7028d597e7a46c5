package settings

import androidx.fragment.app.Fragment

/** A settings sub-page shown on top of its list; its back arrow pops it. */
open class SubPageFragment : Fragment()
