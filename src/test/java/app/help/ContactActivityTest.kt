/*
 * Launches ContactActivity with a market-to-address map and a title in its extras, finds the
 * Compose node for the Sweden row and clicks it through its semantics action. The view tree is
 * searched for the ComposeView, whose first child is the test root giving the semantics tree, and
 * the click's result is read from the activity's shadow as the next started activity.
 */
package app.help

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.normelio.prod.normelio_app_android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M7 e-mail: the contact screen lists a row per market and a tap hands Android the mailto intent. */
@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {

    /**
     * Depth-first over the view tree; the first ComposeView found wins, and null comes back when
     * there is none.
     */
    private fun composeView(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A node matches only when its Text values contain the exact string and it carries an OnClick
     * action; otherwise children are searched in order and the first match is returned.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        if (text in texts && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }

    @Test
    fun tappingAMarketSendsTheMailtoIntentOfItsAddress() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, ContactActivity::class.java)
            .putExtra("extra_key_email_map", hashMapOf("se" to "kundservice@example.se", "xx" to "nobody@example.com"))
            .putExtra("extra_key_title", context.getString(R.string.email_us_screen_title))
        val activity = Robolectric.buildActivity(ContactActivity::class.java, intent).setup().get()
        // Runs the pending main-thread work so composition has happened before the semantics tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = (composeView(activity.window.decorView)!!.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        val sweden = find(root, context.getString(R.string.market_sweden))
        assertNotNull(sweden)
        // Calls the row's click action directly, as a tap would.
        sweden!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The shadow records intents passed to startActivity; the mailto URI must carry the
        // Swedish address from the map.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto:kundservice@example.se", sent.data.toString())
    }
}
