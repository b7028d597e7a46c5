package holders

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/** A settings row with a toggle; the row's click tells voiceView whether the toggle is active. */
class ToggleItemHolder(val binding: Binding, val voiceView: ToggleTarget) : RecyclerView.ViewHolder(binding.root) {

    class Binding(val root: View, val toggle: CompoundButton)

    interface ToggleTarget {
        fun onActiveClick()
        fun onInactiveClick(fromRow: Boolean)
    }
}
