package chatviews

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A chat UI kit header whose click goes to clickListener. */
class ClickableHeaderView(context: Context) : FrameLayout(context) {
    var clickListener: View.OnClickListener? = null

    fun handleClick(view: View) {
        clickListener?.onClick(view)
    }
}
