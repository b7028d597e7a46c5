package com.ixsafen.android.sdk.capture.internal.navigation

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

/** The capture flow's navigation: its [navigator] posts commands on the UI thread to [commandQueue]. */
class IxsafenNavigation(private val schedulersProvider: SchedulersProvider) {

    val commandQueue = CommandQueue()

    val navigator: Navigator = object : Navigator {
        override fun navigateTo(screen: Screen) = post(NavigationCommand.Forward(screen))

        override fun exitCurrentScreen() = post(NavigationCommand.Back)

        override fun backToRoot() = post(NavigationCommand.BackToRoot)

        override fun setScreens(screens: List<Screen>) = post(NavigationCommand.SetScreens(screens))
    }

    private fun post(command: NavigationCommand) {
        schedulersProvider.ui.scheduleDirect { commandQueue.execute(command) }
    }
}
