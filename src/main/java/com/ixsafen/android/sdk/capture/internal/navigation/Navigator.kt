package com.ixsafen.android.sdk.capture.internal.navigation

/** Moves the capture flow between screens. */
interface Navigator {

    fun navigateTo(screen: Screen)

    fun exitCurrentScreen()
}
