package com.ixsafen.android.sdk.capture.internal.navigation

/** Moves the capture flow between screens. */
interface Navigator {

    fun navigateTo(screen: Screen)

    fun exitCurrentScreen()

    /** Leaves every screen above the flow's first one. */
    fun backToRoot()

    /** Takes [screens] as the screens that stand now (their fragments are already shown). */
    fun setScreens(screens: List<Screen>)
}
