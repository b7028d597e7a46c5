/*
 * Forwards every back-stack change of the fragment manager to the screens callback, together with
 * the navigation manager's current screen snapshot. When exactly one navigable screen remains, it
 * finds that screen's fragment by its screen key used as the tag. It then listens to that
 * fragment's child back stack, reporting the child entry count through the back-stack callback.
 * Registrations keep each child fragment manager from getting two listeners. Any change that
 * leaves zero or several navigable screens detaches every child listener.
 */
package app.workflow

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager

internal class BackStackObserver(
    private val navigationManager: FragmentNavigationManager,
    private val screensChangedCallback: (List<Screen>) -> Unit,
    private val fragmentManager: FragmentManager,
    private val backStackCallback: (Int) -> Unit,
) : OnBackStackChangedListener {
    /**
     * One entry per child fragment manager being watched, so listeners can be found and removed
     * later.
     */
    private val registrations = mutableListOf<ListenerRegistration>()

    override fun onBackStackChanged() {
        val activeScreens = navigationManager.currentScreensSnapshot
        screensChangedCallback(activeScreens)

        val navigableScreens = activeScreens.filter { screen ->
            screen !is NonNavigableScreen
        }
        // Null both when no navigable screen stands and when several do, since singleOrNull only
        // picks a lone element.
        val currentScreen = navigableScreens.singleOrNull()

        // With a single navigable screen, follow the back stack of its child fragments
        if (navigableScreens.size == 1 && currentScreen != null) {
            val fragment = fragmentManager.findFragmentByTag(currentScreen.screenKey())
            // If no fragment has that tag yet, nothing is attached; a later back-stack change can
            // try again.
            val childFm = fragment?.childFragmentManager ?: return
            // Each back-stack change lands here again for the same screen, so this identity check
            // stops a second listener from being stacked on the same child manager.
            if (registrations.any { it.fragmentManager === childFm }) return

            val listener = BackStackListener(
                screenBackStackChanged = backStackCallback,
                childFragmentManager = childFm
            )

            registrations += ListenerRegistration(
                fragmentManager = childFm,
                listener = listener
            )

            childFm.addOnBackStackChangedListener(listener)
        } else {
            // Listeners added for earlier single screens stay attached until a change like this
            // one with zero or several navigable screens.
            registrations.forEach { registration ->
                registration.fragmentManager.removeOnBackStackChangedListener(registration.listener)
            }
            registrations.clear()
        }
    }

    private class ListenerRegistration(
        val fragmentManager: FragmentManager,
        val listener: OnBackStackChangedListener
    )

    /**
     * Reports only the count of the child back stack, for example 2 after two child transactions
     * were added.
     */
    private class BackStackListener(
        private val screenBackStackChanged: (Int) -> Unit,
        private val childFragmentManager: FragmentManager
    ) : OnBackStackChangedListener {
        override fun onBackStackChanged() {
            val backStackCount = childFragmentManager.backStackEntryCount
            screenBackStackChanged.invoke(backStackCount)
        }
    }
}
