/*
 * ArrayAdapter that binds each market to a MarketItemView. Each row shows the localized name, an
 * optional flag, a checkmark when its position is selectedIndex, and a divider on every row except
 * the last. Row clicks go through a ClickActionListener built with this adapter.
 */
package mypages

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.profile.Market
import com.normelio.prod.normelio_app_android.R

class MarketListAdapter(context: Context?, private val markets: List<Market>) : ArrayAdapter<Market>(context, R.layout.list_item_market, markets) {

    var onItemClick: ((Int) -> Unit)? = null

    /**
     * -1 matches no position, so no checkmark is shown until an index is set.
     */
    var selectedIndex: Int = -1

    override fun getCount(): Int = markets.size

    override fun getItem(position: Int): Market = markets[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is cast and reused; otherwise a new row is created with no attributes
        // and style 0.
        val itemView = (convertView as MarketItemView?) ?: MarketItemView(context, null, 0)
        val market = markets[position]
        val marketName = itemView.resources.getString(market.stringRes)
        itemView.setCountryName(marketName)
        val flagRes = market.flagRes
        if (flagRes != null) {
            itemView.setFlagDrawable(flagRes)
        }
        val isSelected = position == selectedIndex
        itemView.setCheckMarkVisible(isSelected)
        // Example: with 3 markets, positions 0 and 1 show the divider and position 2 does not.
        itemView.setDividerVisible(position < markets.size - 1)
        // The tag is reset on every bind, so a recycled view carries its current position and not
        // the one it was created for.
        itemView.tag = position
        return itemView.apply {
            // Recycled views already carry their click listener
            if (convertView == null) {
                setOnClickListener(ClickActionListener(0, this, this@MarketListAdapter))
            }
        }
    }
}
