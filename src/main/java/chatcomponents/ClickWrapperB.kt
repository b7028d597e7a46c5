package chatcomponents

import android.view.View

/** Holds the listener a chat UI kit component hands a click on to. */
class ClickWrapperB {
    var onClickListener: View.OnClickListener? = null
}
