package listeners

import android.widget.TextView

/**
 * A long press on a link in a message text; true when the press is consumed.
 */
fun interface LinkLongClickListener {
    fun onLinkLongClick(textView: TextView, link: String): Boolean
}
