/*
 * Turns the market field into a picker. When the field gains focus, the keyboard is hidden, the
 * end icon becomes an up arrow, and an AlertDialog lists the fragment's markets with the stored
 * selection marked. MarketSelectionConfirmListener handles confirm, DismissClickListener handles
 * cancel, and any dismissal runs ClearFocusOnDismissListener. The confirm button starts enabled
 * only if the market field already has text, and either way the adapter's onItemClick gets an
 * EnableButtonAction for that button. Losing focus only restores the down arrow.
 */
package mypages

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.map.hideKeyboard

class MarketPickerFocusListener(
    val editText: NormeLioEditText,
    val fragment: EditAddressFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, isFocused: Boolean) {
        if (isFocused) {
            editText.context.hideKeyboard(editText)
            editText.setEndIconWithTint(R.drawable.ic_up_arrow, R.color.white)
            val requireContext = fragment.requireContext()
            val markets = fragment.markets
            val marketListAdapter = MarketListAdapter(requireContext, markets)
            val from = LayoutInflater.from(fragment.context)
            // Inflated with no parent because the dialog hosts it through setView; the layout's
            // root must be a ListView or the next cast throws ClassCastException.
            val view2 = from.inflate(R.layout.view_market_list, null, false)
            val alertView = view2 as ListView

            alertView.adapter = marketListAdapter

            val selectedMarketIndex = fragment.selectedMarketIndex
            // Preselects the last confirmed index; the confirm listener later reads
            // adapter.selectedIndex back to pick the market.
            marketListAdapter.selectedIndex = selectedMarketIndex

            val activity = fragment.activity
            val builder = AlertDialog.Builder(activity, R.style.Theme_StyledDialog)
            builder.setView(alertView)

            val resources = fragment.resources
            val string = resources.getString(R.string.generic_confirm)
            val confirmListener = MarketSelectionConfirmListener(fragment, marketListAdapter)
            builder.setPositiveButton(string, confirmListener)

            val resources2 = fragment.resources
            val string2 = resources2.getString(R.string.cancel)
            builder.setNegativeButton(string2, DismissClickListener())

            val dismissListener = ClearFocusOnDismissListener(fragment)
            builder.setOnDismissListener(dismissListener)

            val defaultMarket = builder.create()
            defaultMarket.show()

            // -1 is DialogInterface.BUTTON_POSITIVE; the button only exists after show(), so this
            // lookup has to follow it.
            val confirmButton = defaultMarket.getButton(-1)
            val binding = fragment.binding
            val etInput = binding.marketEt
            val text = etInput.text
            // A null or empty field, for example when no market has been chosen yet, leaves
            // confirm disabled until a list item is clicked; the early return skips the disable
            // line.
            if (text != null) {
                val length = text.length
                if (length > 0) {
                    confirmButton.setEnabled(true)
                    val onItemClick = EnableButtonAction(confirmButton)
                    marketListAdapter.onItemClick = onItemClick
                    return
                }
            }
            confirmButton.setEnabled(false)

            val onItemClick2 = EnableButtonAction(confirmButton)
            marketListAdapter.onItemClick = onItemClick2
        } else {
            editText.setEndIconWithTint(R.drawable.ic_down_arrow, R.color.white)
        }
    }
}
