package com.ixsafen.android.sdk.capture.internal.navigation.navigator

import androidx.fragment.app.FragmentManager
import com.ixsafen.android.sdk.capture.internal.navigation.NavigationCommand
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * Shows each screen's fragment in [containerId], one back stack entry a screen, and keeps the
 * screens in the order they were opened.
 */
class FragmentNavigationManager(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) {
    private val screens = mutableListOf<Screen>()

    val currentScreensSnapshot: List<Screen>
        get() = screens.toList()

    fun apply(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.Forward -> {
                val key = command.screen.screenKey()
                fragmentManager.beginTransaction()
                    .replace(containerId, command.screen.createFragment(), key)
                    .addToBackStack(key)
                    .commit()
                screens += command.screen
            }

            NavigationCommand.Back -> if (screens.isNotEmpty()) {
                fragmentManager.popBackStack()
                screens.removeAt(screens.lastIndex)
            }

            NavigationCommand.BackToRoot -> while (screens.size > 1) {
                fragmentManager.popBackStack()
                screens.removeAt(screens.lastIndex)
            }

            is NavigationCommand.SetScreens -> {
                screens.clear()
                screens += command.screens
            }
        }
    }
}
