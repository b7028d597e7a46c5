package app.workflow

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithResIdTitle
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithStringTitle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType

internal class ScreenFilter(
    @ApplicationContext val context: Context,
    private val navigator: Navigator,
) {
    /**
     * Keeps the input order and drops every NonNavigableScreen, so an all-non-navigable list
     * yields an empty list.
     */
    fun filterNavigableScreens(screens: List<Screen>) = screens
        .filterNot { it is NonNavigableScreen }

    /**
     * The workflow's back-stack events (a back step or a failed step, each with the screens on the
     * back stack then) as the toolbar state they call for.
     */
    fun accept(uiEvents: Observable<CaptureFlowContract>): Observable<ToolbarState> =
        Observable.merge(
            uiEvents.ofType<CaptureFlowContract.FlowEvent.Back>().map { it.backstackSnapshot },
            uiEvents.ofType<CaptureFlowContract.FlowEvent.Failure>().map { it.backstackSnapshot },
        ).map(::toolbarState)

    /**
     * The last navigable screen's title; the back button shows while more than one navigable
     * screen stands. No navigable screen gives the default state.
     */
    fun toolbarState(backStackSnapshot: List<Screen>): ToolbarState {
        val screens = filterNavigableScreens(backStackSnapshot)
        val lastScreen = screens.lastOrNull() ?: return ToolbarState()
        val title = when (lastScreen) {
            is ScreenWithResIdTitle -> context.getString(lastScreen.titleResId)
            is ScreenWithStringTitle -> lastScreen.titleString
            else -> ""
        }
        return ToolbarState(screens.size > 1, title)
    }
}
