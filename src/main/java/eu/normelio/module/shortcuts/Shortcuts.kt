/*
 * Each read of shortcutsFragment builds a new ShortcutsFragment instance.
 */
package eu.normelio.module.shortcuts

import androidx.fragment.app.Fragment

class Shortcuts {

    val shortcutsFragment: Fragment
        get() = ShortcutsFragment()
}
