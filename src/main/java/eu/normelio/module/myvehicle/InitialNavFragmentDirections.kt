/*
 * Supplies argument-free NavDirections for the four actions that leave the initial navigation
 * fragment, each wrapping one action id from R.
 */
package eu.normelio.module.myvehicle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Only the companion's factory functions are meant to be used, so the constructor is private.
 */
class InitialNavFragmentDirections private constructor() {
    companion object {
        /**
         * Each call creates a new object; navigating with an action id that is missing from the
         * current graph makes the navigation library throw.
         */
        fun actionInitialNavFragmentToMainViewFragment() : NavDirections
                = ActionOnlyNavDirections(R.id.action_initialNavFragment_to_mainViewFragment)
        fun actionInitialNavFragmentToEmptyCarFragment() : NavDirections
                = ActionOnlyNavDirections(R.id.action_initialNavFragment_to_emptyCarFragment)
        fun actionInitialNavFragmentToShortcutsEmptyFragment() : NavDirections
                = ActionOnlyNavDirections(R.id.action_initialNavFragment_to_shortcutsEmptyFragment)
        fun actionInitialNavFragmentToShortcutsMainFragment() : NavDirections
                = ActionOnlyNavDirections(R.id.action_initialNavFragment_to_shortcutsMainFragment)
    }
}
