package widgets

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A chat UI kit row; its click goes to clickListener. */
class ClickableRowView(context: Context) : FrameLayout(context) {
    var clickListener: View.OnClickListener? = null

    init {
        setOnClickListener(app.ui.click.ClickHandler(this, 14))
    }
}
