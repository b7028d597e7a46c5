package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/** A screen that the workflow shows but that back navigation and the toolbar title skip. */
interface NonNavigableScreen : Screen
