/*
 * Builds the intro's views in code, with no layout file: a vertical column of the title, the
 * description, one text line per item in list order, and the primary button last. All content
 * comes from the arguments that createInstance sets, and a tap posts an empty Bundle through
 * setFragmentResult under the stored request key.
 */
package app.workflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.R

/**
 * Shows a selfie intro: its title, description and one line per item, with a button that hands
 * an empty result to the flow under the request key given to [createInstance].
 */
class SelfieIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A missing title or description gives an empty line rather than an error.
            addView(TextView(context).apply { text = args.getString(KEY_TITLE) })
            addView(TextView(context).apply { text = args.getString(KEY_DESCRIPTION) })
            // With no items stored, no item lines are added.
            args.getStringArrayList(KEY_ITEMS).orEmpty().forEach { item ->
                addView(TextView(context).apply { text = item })
            }
            addView(Button(context).apply {
                setText(R.string.ixsafen_selfie_intro_button_primary)
                // The !! throws on tap, not at creation, when the request key is absent.
                setOnClickListener { setFragmentResult(args.getString(KEY_REQUEST)!!, Bundle()) }
            })
        }
    }

    companion object {
        private const val KEY_REQUEST = "key_request"
        private const val KEY_TITLE = "key_title"
        private const val KEY_DESCRIPTION = "key_description"
        private const val KEY_ITEMS = "key_items"

        @JvmStatic
        fun createInstance(requestKey: String, title: String, description: String, items: List<String>): SelfieIntroFragment =
            SelfieIntroFragment().apply {
                // Items go in as an ArrayList so that getStringArrayList can read them back.
                arguments = bundleOf(
                    KEY_REQUEST to requestKey,
                    KEY_TITLE to title,
                    KEY_DESCRIPTION to description,
                    KEY_ITEMS to ArrayList(items),
                )
            }
    }
}
