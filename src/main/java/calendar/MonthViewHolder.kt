package calendar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MonthViewHolder(
    adapter: ProtocolState,
    parent: ViewGroup,
    val months: List<MonthInfo>,

    val headerBinder: ChannelHolder.onNewDispatcher<DayHolder>?,
    val footerBinder: ChannelHolder.onNewDispatcher<DayHolder>?
) : RecyclerView.ViewHolder(parent) {

    /**
     * Both views are looked up inside parent, so the adapter's header and footer ids must exist in
     * it.
     */
    val headerView: View = parent.findViewById(adapter.headerViewId)
    val footerView: View = parent.findViewById(adapter.footerViewId)

    var firstDay: DayHolder? = null
    var lastDay: DayHolder? = null
}
