package com.ixsafen.android.sdk.capture.internal.navigation

/** A screen whose toolbar title is given as text. */
interface ScreenWithStringTitle : Screen {
    val titleString: String
}
