package dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup with [contentView] shown next to a message's [anchorView], above or below it as
 * [placement] says (KindDispatchRunnable's kind 13 shows it); it closes when the screen's layout changes.
 */
class MessageAnchorDialog(
    val context: Context,
    val anchorView: View,
    val contentView: View,
    val placement: Placement
) {
    enum class Placement { TOP, BOTTOM }

    val popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    val layoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            popupWindow.dismiss()
        }
    }

    companion object {
        /** The popup's top on the screen: right above the anchor, or right below it. */
        @JvmStatic
        fun calculateYOffset(placement: Placement, anchorView: View, contentView: View): Int {
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            return when (placement) {
                Placement.TOP -> location[1] - contentView.measuredHeight
                Placement.BOTTOM -> location[1] + anchorView.height
            }
        }
    }
}
