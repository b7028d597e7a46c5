package com.ixsafen.android.sdk.capture.internal.navigation

/** A step that the navigation manager applies to the fragment back stack. */
sealed class NavigationCommand {

    data class Forward(val screen: Screen) : NavigationCommand()

    object Back : NavigationCommand()

    object BackToRoot : NavigationCommand()

    /** The screens that stand now, as shown by the fragments already there: no transaction. */
    data class SetScreens(val screens: List<Screen>) : NavigationCommand()
}
