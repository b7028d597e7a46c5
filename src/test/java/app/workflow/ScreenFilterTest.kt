/*
 * Sends back, failure and completed events through ScreenFilter and records the toolbar states it
 * emits. Screens marked NonNavigableScreen are passed over: the last remaining screen titles the
 * toolbar, by string or resource id, and back shows only when two navigable screens are on the
 * stack.
 */
package app.workflow

import android.os.Parcel
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithResIdTitle
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithStringTitle
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The workflow's toolbar follows the back stack that back and failure events carry. */
@RunWith(RobolectricTestRunner::class)
class ScreenFilterTest {

    /**
     * A minimal Screen: an empty fragment and no parcel content.
     */
    private open class TestScreen : Screen {
        override fun createFragment() = Fragment()
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    private class Titled(override val titleString: String) : TestScreen(), ScreenWithStringTitle
    private class ResTitled(override val titleResId: Int) : TestScreen(), ScreenWithResIdTitle
    /**
     * Marked non-navigable, so it neither titles the toolbar nor counts toward back.
     */
    private class Progress : TestScreen(), NonNavigableScreen

    @Test
    fun theLastNavigableScreenTitlesTheToolbarAndBackShowsOnlyWithTwoOfThem() {
        val navigator = object : Navigator {
            override fun navigateTo(screen: Screen) {}
            override fun exitCurrentScreen() {}
            override fun backToRoot() {}
            override fun setScreens(screens: List<Screen>) {}
        }
        val events = PublishSubject.create<CaptureFlowContract>()
        // Subscribed before any event, since a PublishSubject does not replay.
        val toolbar = ScreenFilter(RuntimeEnvironment.getApplication(), navigator).accept(events).test()
        val title = R.string.ixsafen_doc_select_button_passport

        // One navigable screen: no back, titled "Document".
        events.onNext(CaptureFlowContract.FlowEvent.Back(listOf(Titled("Document"), Progress())))
        // Two navigable screens: back shown, titled from the last one's resource string.
        events.onNext(CaptureFlowContract.FlowEvent.Failure(listOf(Titled("Document"), ResTitled(title), Progress())))
        // With no navigable screen the expected state is the default ToolbarState(); the four
        // events give three states in all.
        events.onNext(CaptureFlowContract.FlowEvent.Back(listOf(Progress())))
        events.onNext(CaptureFlowContract.FlowEvent.Completed)

        assertEquals(
            listOf(
                ToolbarState(false, "Document"),
                ToolbarState(true, RuntimeEnvironment.getApplication().getString(title)),
                ToolbarState(),
            ),
            toolbar.values(),
        )
    }
}
