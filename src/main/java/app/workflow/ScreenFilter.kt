package app.workflow

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

internal class ScreenFilter(
    @ApplicationContext private val context: Context,
    private val navigator: Navigator,
) {
    /**
     * Keeps the input order and drops every NonNavigableScreen, so an all-non-navigable list
     * yields an empty list.
     */
    fun filterNavigableScreens(screens: List<Screen>) = screens
        .filterNot { it is NonNavigableScreen }
}
