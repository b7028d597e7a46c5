/*
 * ConstraintLayout for one market row that inflates the checkmark item layout into itself. It
 * offers setters that a list adapter calls to show the name, flag, checkmark and divider.
 */
package mypages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CheckmarkItemBaseBinding

class MarketItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: CheckmarkItemBaseBinding

    /**
     * With attachToRoot true, the inflated views become children of this view, and binding is set
     * before any setter can run.
     */
    init { binding = CheckmarkItemBaseBinding.inflate(LayoutInflater.from(context), this, true) }

    fun setCheckMarkVisible(visible: Boolean) {
        binding.imageView.let {
            // GONE rather than INVISIBLE, so the hidden checkmark takes no space.
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setCountryName(countryName: String) {
        binding.textView.text = countryName
    }

    fun setDividerVisible(visible: Boolean) {
        binding.divider.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setFlagDrawable(flagRes: Int) {
        // Puts the flag on the left of the name text; a zero resource id leaves that side without
        // a drawable.
        binding.textView.setCompoundDrawablesWithIntrinsicBounds(flagRes, 0, 0, 0)
    }
}
