/*
 * Checks that creating a LoaderHideHandler for a LoaderOverlayView hides that overlay.
 */
package mypages

import android.view.View
import android.widget.FrameLayout
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoaderHideHandlerTest {

    /** The loading overlay, shown while loading, goes away once the handler is called. */
    @Test
    fun hidesTheShownOverlay() {
        val context = RuntimeEnvironment.getApplication()
        val overlay = LoaderOverlayView(context)
        // The overlay is given a parent layout before the handler acts on it.
        FrameLayout(context).addView(overlay)

        // Construction alone must hide the overlay; the handler instance is not kept.
        LoaderHideHandler(overlay)

        assertEquals(View.GONE, overlay.visibility)
    }
}
