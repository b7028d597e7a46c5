package app.ui.base

import androidx.fragment.app.Fragment

/**
 * Open so fragments can extend it; it adds no members to Fragment.
 */
open class BaseFragment2 : Fragment()
