package components

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A chat UI kit header; its button's click goes to clickListener. */
class HeaderView(context: Context) : FrameLayout(context) {
    var clickListener: View.OnClickListener? = null
}
