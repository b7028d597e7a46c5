package about

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M6: the licences screen loads the bundled licence page into its web view, under the app's own head. */
@RunWith(RobolectricTestRunner::class)
class LicensesFragmentTest {

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theLicencePageOfTheAssetIsShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LicensesFragment())
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = findWebView(activity.window.decorView)
        assertNotNull(webView)
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The asset's body, after the screen's own head (link colour, font, dark background).
        assertTrue(page.contains("color: #1EF1C6;"))
        assertTrue(page.contains("<h1>Open source licenses</h1>"))
        assertFalse(page.contains("<title>Open source licenses</title>"))
        // The head's font is an asset, which only a page under the assets' base may load.
        assertEquals("file:///android_asset/", shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
    }
}
