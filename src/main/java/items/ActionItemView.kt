package items

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A chat UI kit action item; its click goes to clickListener. */
class ActionItemView(context: Context) : FrameLayout(context) {
    var clickListener: View.OnClickListener? = null

    init {
        setOnClickListener(app.ui.click.ClickHandler(this, 20))
    }
}
