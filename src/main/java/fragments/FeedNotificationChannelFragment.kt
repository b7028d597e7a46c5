package fragments

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The chat UI kit's feed notification channel screen, for the channel named by the
 * "KEY_CHANNEL_URL" argument; the header buttons call the given listeners when set.
 */
open class FeedNotificationChannelFragment : Fragment() {
    @JvmField
    var headerLeftButtonClickListener: View.OnClickListener? = null

    @JvmField
    var headerRightButtonClickListener: View.OnClickListener? = null
}
