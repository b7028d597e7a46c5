/*
 * Offers the one navigation action from the main shortcuts screen to the empty one. It carries no
 * arguments, just the action id.
 */
package eu.normelio.module.shortcuts.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.R

class ShortcutsMainFragmentDirections private constructor() {
  public companion object {
    public fun actionShortcutsMainFragmentToShortcutsEmptyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shortcutsMainFragment_to_shortcutsEmptyFragment)
  }
}
