package app.ui.adapters

import android.view.View

/** A list row's click target: a click on the row goes to [onClickListener], none set drops it. */
class ClickableHolder {
    var onClickListener: View.OnClickListener? = null
}
