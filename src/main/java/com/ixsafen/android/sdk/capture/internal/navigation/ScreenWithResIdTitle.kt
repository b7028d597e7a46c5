package com.ixsafen.android.sdk.capture.internal.navigation

/** A screen whose toolbar title is a string resource. */
interface ScreenWithResIdTitle : Screen {
    val titleResId: Int
}
