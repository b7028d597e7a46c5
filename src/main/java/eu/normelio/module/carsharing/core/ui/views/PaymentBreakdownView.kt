/*
 * A compound view that shows a payment summary: a title and total price row above a list of line
 * items, each inflated from an item layout and appended to a container. The display type picks the
 * title text and whether the breakdown heading and dividers show. Translated strings come from a
 * Translator resolved lazily from the Koin root scope, or from a preview translator in the layout
 * editor. Callers set currency and priceBreakdownStyle before addItem, because each item reads
 * both fields when it is added. clear hides the total row and drops all items, and setTotalPrice
 * shows the row again.
 */
package eu.normelio.module.carsharing.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import org.koin.java.KoinJavaComponent
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.di.KoinProvider

import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.ui.views.timespinner.ViewPreviewI18n
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.core.util.gone
import eu.normelio.module.carsharing.core.util.visible
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkSectionDialog

import ir.Translator

class PaymentBreakdownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinProvider {

    // Layout previews use a local translator; at runtime it is resolved lazily from the root scope.
    private val i18n: Translator by run {
        val previewI18n = ViewPreviewI18n(context)
        if (isInEditMode) {
            lazyOf<Translator>(previewI18n)
        } else {
            // The Koin instance is fetched at construction, but the Translator only on first use
            // of i18n. Synchronized lazy init gives concurrent first reads one instance.
            val rootScope = KoinJavaComponent.getKoin()
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                rootScope.get<Translator>(Translator::class, null, null)
            }
        }
    }

    /**
     * Passed to StringUtils for every formatted item price. It starts as an empty string, so
     * assign it before addItem.
     */
    var currency: String
    /**
     * Style resource applied to the title and price of items added later. Changing it does not
     * restyle items already in the list.
     */
    var priceBreakdownStyle: Int

    init {
        // attachToRoot is true, so the layout's children become children of this view and the
        // later findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.view_payment_breakdown, this, true)

        findViewById<TextView>(R.id.textFuelInfo).setOnClickListener { showFuelInfoDialog() }

        // Starts with the total row hidden and no items.
        clear()

        this.priceBreakdownStyle = R.style.PaymentBreakdown_Content_Text
        this.currency = ""
    }

    internal fun showFuelInfoDialog() {
        LynkSectionDialog(context)
            .addSection(
                    i18n.translate(R.string.car_sharing_what_about_fuel),
                    i18n.translate(R.string.car_sharing_fuel_info_description),
                    true,
                    true
            )
            .addSection(
                    i18n.translate(R.string.car_sharing_less_fuel_return),
                    i18n.translate(R.string.car_sharing_less_fuel_description),
                    true
            )
            .addSection(
                    i18n.translate(R.string.car_sharing_more_fuel_return),
                    i18n.translate(R.string.car_sharing_more_fuel_description),
                    false
            )
            .addButton(
                    DialogButton(context)
                        .type(DialogButtonType.MAIN)
                        .action(i18n.translate(R.string.car_sharing_key_tag_got_it)) {}
            )
            .show()
    }

    /**
     * Only BORROWER_PRELIMINARY shows the breakdown heading. Every other type hides the heading
     * and both dividers.
     */
    fun setDisplayType(type: Type) {
        val totalText = when (type) {
            Type.LENDER_PRELIMINARY -> i18n.translate(R.string.car_sharing_total)
            Type.BORROWER_PRELIMINARY -> i18n.translate(R.string.car_sharing_starting_price)
            Type.LENDER_FINAL -> i18n.translate(R.string.car_sharing_received_payment)
            Type.BORROWER_FINAL -> i18n.translate(R.string.car_sharing_amount_charged)
        }
        findViewById<TextView>(R.id.priceTitle).text = totalText
        updatePriceBreakdownVisibility(type)
    }

    fun setPriceTotalStyle(@StyleRes styleId: Int) {
        findViewById<TextView>(R.id.priceTitle).setTextAppearance(styleId)
        findViewById<TextView>(R.id.totalPrice).setTextAppearance(styleId)
    }

    /**
     * Reverses the hiding done by clear, so call it after clear to show the total row.
     */
    fun setTotalPrice(price: String) {
        findViewById<TextView>(R.id.priceTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.totalPrice).visibility = View.VISIBLE
        findViewById<TextView>(R.id.totalPrice).text = price
    }

    private fun updatePriceBreakdownVisibility(displayType: Type) {
        when (displayType) {
            // The dividers keep whatever visibility they already have in this branch.
            Type.BORROWER_PRELIMINARY -> {
                findViewById<TextView>(R.id.priceBreakdownTitle).text =
                    i18n.translate(R.string.car_sharing_price_breakdown)
                findViewById<TextView>(R.id.priceBreakdownTitle).visible()
            }
            else -> {
                findViewById<View>(R.id.divider).gone()
                findViewById<View>(R.id.dividerFuelCosts).gone()
                findViewById<TextView>(R.id.priceBreakdownTitle).gone()
            }
        }
    }

    /**
     * Resolves the title through i18n and delegates. Unlike the String overload, withoutDecimals
     * has no default here.
     */
    fun addItem(
            @StringRes titleStringId: Int,
            price: Float,
            withoutDecimals: Boolean,
            priceLabel: String? = null
    ) = addItem(i18n.translate(titleStringId), price, withoutDecimals, priceLabel)

    fun addItem(
            title: String,
            price: Float,
            withoutDecimals: Boolean = true,
            priceLabel: String? = null
    ) {
        // The container is passed as parent only so the item gets LinearLayout params.
        // attachToRoot is false because the view is added explicitly once filled.
        val content = LayoutInflater.from(context).inflate(
                R.layout.item_dialog_payment_breakdown,
                findViewById<LinearLayout>(R.id.layout_breakdown_content),
                false
        )
        content.findViewById<TextView>(R.id.title).apply {
            this.text = title
            setTextAppearance(priceBreakdownStyle)
        }
        content.findViewById<TextView>(R.id.price).apply {
            // A non-null priceLabel replaces formatting entirely. For example, addItem("Fee",
            // 12.5f, priceLabel = "Free") shows "Free" whatever the currency. Otherwise
            // withoutDecimals picks the StringUtils formatter.
            this.text = priceLabel ?: if (withoutDecimals) {
                StringUtils.getCurrencyPriceWithoutDecimals(currency, price.toDouble())
            } else {
                StringUtils.getCurrencyPrice(currency, price.toDouble())
            }
            setTextAppearance(priceBreakdownStyle)
        }

        findViewById<LinearLayout>(R.id.layout_breakdown_content).addView(content)
    }

    /**
     * Resets only the total row visibility and the items. The title text, dialog listener, styles
     * and divider visibility stay as they are.
     */
    fun clear() {
        findViewById<TextView>(R.id.priceTitle).visibility = View.GONE
        findViewById<TextView>(R.id.totalPrice).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_breakdown_content).removeAllViews()
    }

    /**
     * Pairs a role with a stage. setDisplayType uses it to choose the total title and whether the
     * breakdown heading appears.
     */
    enum class Type {
        LENDER_PRELIMINARY,
        BORROWER_PRELIMINARY,
        LENDER_FINAL,
        BORROWER_FINAL
    }
}
