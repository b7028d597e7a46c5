/*
 * Presents a bordered dialog around a PaymentBreakdownView. Init sets the layout, wires the exit
 * button, styles the window, picks the display type and title, then passes the currency on.
 * Callers fill in rows afterwards through addItem, which forwards to the same view.
 */
package eu.normelio.module.carsharing.core.ui.views

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.ui.views.PaymentBreakdownView.Type
import eu.normelio.module.lynkcotheme.util.Utils
import ir.Translator

class PaymentBreakdownDialog(
	context: Context,
	private val type: Type,
	currency: String,
) : Dialog(context), KoinComponent {
	private val i18n: Translator by inject()

	init {
		// Must come before every findViewById call, which otherwise finds nothing.
		setContentView(R.layout.dialog_payment_breakdown)

		findViewById<ImageView>(R.id.exitButton).setOnClickListener { dismiss() }
		setupView()
		findViewById<PaymentBreakdownView>(R.id.priceContent).currency = currency
	}

	private fun setupView() {
		val res = context.resources
		val theme = context.theme
		// Black fill with a lines_grey stroke and rounded corners, using the constants below.
		val borderDrawable = GradientDrawable().apply {
			color = ColorStateList.valueOf(res.getColor(eu.normelio.module.lynkcotheme.R.color.black, theme))
			setStroke(STROKE_WIDTH, res.getColor(eu.normelio.module.lynkcotheme.R.color.lines_grey, theme))
			cornerRadius = RADIUS
		}
		window?.run {
			setBackgroundDrawable(
				InsetDrawable(borderDrawable, Utils.dpToPx(context, PADDING))
			)
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}

		findViewById<PaymentBreakdownView>(R.id.priceContent).setDisplayType(type)
		// Only the two preliminary types set a title; other types keep whatever the layout
		// provides.
		when (type) {
			Type.LENDER_PRELIMINARY -> findViewById<TextView>(R.id.title).text = i18n.translate(R.string.car_sharing_earnings_breakdown)
			Type.BORROWER_PRELIMINARY -> findViewById<TextView>(R.id.title).text = i18n.translate(R.string.car_sharing_price_breakdown)
			else -> Unit
		}
	}

	/**
	 * Rows drop decimals unless withoutDecimals is false.
	 */
	fun addItem(title: String, price: Float, withoutDecimals: Boolean = true, priceLabel: String? = null) =
		findViewById<PaymentBreakdownView>(R.id.priceContent).addItem(title, price, withoutDecimals, priceLabel)

	fun addItem(titleStringId: Int, price: Float, withoutDecimals: Boolean = true, priceLabel: String? = null) =
		findViewById<PaymentBreakdownView>(R.id.priceContent).addItem(titleStringId, price, withoutDecimals, priceLabel)

	/**
	 * RADIUS and STROKE_WIDTH go straight to GradientDrawable, so they are pixels.
	 */
	private companion object {
		private const val RADIUS = 14f
		private const val PADDING = 21
		private const val STROKE_WIDTH = 2
	}

}
