package app.workflow

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * The face step's selfie intro: a title, a description and the list of hints; its button hands the
 * empty result "request_key_face_selfie_intro" to the flow, which goes on to the selfie capture.
 */
internal class SelfieIntroScreen(
    val title: String,
    val description: String,
    val items: List<String>
) : Screen {

    override fun createFragment(): Fragment = SelfieIntroFragment().apply {
        arguments = Bundle().apply {
            putString(KEY_TITLE, title)
            putString(KEY_DESCRIPTION, description)
            putStringArrayList(KEY_ITEMS, ArrayList(items))
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeStringList(items)
    }

    class SelfieIntroFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = requireContext()
            val args = requireArguments()
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = args.getString(KEY_TITLE) })
                addView(TextView(context).apply { text = args.getString(KEY_DESCRIPTION) })
                args.getStringArrayList(KEY_ITEMS).orEmpty().forEach { item ->
                    addView(TextView(context).apply { text = item })
                }
                addView(Button(context).apply {
                    text = context.getString(android.R.string.ok)
                    setOnClickListener { setFragmentResult(REQUEST_KEY, Bundle()) }
                })
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "request_key_face_selfie_intro"
        private const val KEY_TITLE = "title"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_ITEMS = "items"

        @JvmField
        val CREATOR: Parcelable.Creator<SelfieIntroScreen> = object : Parcelable.Creator<SelfieIntroScreen> {
            override fun createFromParcel(source: Parcel) = SelfieIntroScreen(
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.createStringArrayList().orEmpty()
            )

            override fun newArray(size: Int): Array<SelfieIntroScreen?> = arrayOfNulls(size)
        }
    }
}
