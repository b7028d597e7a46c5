/*
 * Shows a low-balance warning: the localized title and body are filled in, XML attributes may then
 * replace the body text and color, and a styled clickable link is appended to the body last.
 * Setting content afterwards replaces the whole text, link included.
 */
package eu.normelio.module.carsharing.core.ui.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.koin.java.KoinJavaComponent
import androidx.constraintlayout.widget.ConstraintLayout
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import androidx.core.content.res.ResourcesCompat

class DistanceSaldoWarningView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
	private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

	private val contentView: TextView

	private var contentTextColor: Int
		get() = contentView.currentTextColor
		set(value) {
			contentView.setTextColor(value)
		}

	var content: String
		get() = contentView.text.toString()
		set(value) {
			contentView.text = value
		}

	init {
		LayoutInflater.from(context).inflate(R.layout.view_distance_saldo_warning, this, true)

		contentView = rootView.findViewById(R.id.content)
		contentView.text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_low_saldo)

		rootView.findViewById<TextView>(R.id.title)
			.text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_low_saldo_title)

		val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DistanceSaldoWarningTextView, 0, 0)
		try {
			// Overwrites the localized text set above; when the attribute is absent the body
			// becomes an empty string.
			this.content = a.getString(R.styleable.DistanceSaldoWarningTextView_contentText).orEmpty()
			// Falls back to the theme's light grey when no contentTextColor is given.
			this.contentTextColor = a.getInt(
				R.styleable.DistanceSaldoWarningTextView_contentTextColor,
				context.getColor(eu.normelio.module.lynkcotheme.R.color.light_grey)
			)
			setupLinkedText()
		} finally {
			// Recycled in finally so the TypedArray is released even if reading an attribute
			// throws.
			a.recycle()
		}
	}

	private fun setupLinkedText() {
		// The leading space keeps the link from touching the body's last word.
		val linkText = " " + carSharing.lynkLocalizedStringForKey(R.string.car_sharing_more_info)
		val linkSpan = object : ClickableSpan() {
			override fun onClick(widget: View) {}

			override fun updateDrawState(ds: TextPaint) {
				super.updateDrawState(ds)
				ds.isUnderlineText = false
				ds.typeface = ResourcesCompat.getFont(
					this@DistanceSaldoWarningView.context,
					eu.normelio.module.lynkcotheme.R.font.normelio_type_medium
				)
				ds.color = this@DistanceSaldoWarningView.context.getColor(eu.normelio.module.lynkcotheme.R.color.turquoise)
			}
		}

		val span = SpannableString(linkText)
		// The span covers the whole link text, space included.
		span.setSpan(linkSpan, 0, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		contentView.apply {
			append(span)
			// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan;
			// the transparent highlight hides the press tint.
			movementMethod = LinkMovementMethod.getInstance()
			highlightColor = Color.TRANSPARENT
		}
	}
}
