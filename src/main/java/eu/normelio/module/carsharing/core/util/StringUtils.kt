/*
 * Builds display strings for car-sharing screens: prices, car model names, fuel details, equipment
 * labels, and text with colored or clickable parts that open consent pages. Price helpers taking a
 * nullable BookingCost pick a currency symbol, compute a total through calculateTotalPrice, then
 * pass the number to the plain formatters. The span builders fetch localized labels, format them
 * into a parent string, find each label's first occurrence and attach a span there. Both injected
 * dependencies are resolved lazily by Koin, so Koin must be started before any method that reads
 * them runs.
 */
package eu.normelio.module.carsharing.core.util

import android.content.Context
import android.icu.text.DecimalFormat
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import eu.normelio.model.connectivity.carsharing.BookingCost
import eu.normelio.model.connectivity.carsharing.Equipment
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.logError
import eu.normelio.module.notifications.ConsentType

import java.math.RoundingMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object StringUtils : KoinComponent {

    private val carSharing by inject<CarSharing>()

    private val context by inject<Context>()

    /**
     * Ordered prefix-to-suffix pairs; getDisplayCarModel takes the first prefix that matches, so a
     * longer prefix sharing a start with an earlier one would have to come first.
     */
    private val carModelNameToPostfixCarName = listOf(
        "CX11" to "01",
        "CS11" to "02",
        "CC11" to "03",
        "DCY11" to "05",
        "DC1E" to "Zero01",
    )

    // region Public functions

    fun formatCurrency(currency: String?) = if (currency == "SEK") "kr" else "€"

    fun getCurrencyPrice(currency: String, price: Double): String {
        val format = DecimalFormat("#.##")
        format.roundingMode = RoundingMode.CEILING.ordinal
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2

        return "\u00A0${format.format(price)} $currency"
    }

    // displays e.g. 35 SEK, 23 €
    fun getCurrencyPriceWithoutDecimals(currency: String, price: Double) =
        "${DecimalFormat("#").format(price)} $currency"

    /**
     * An unmatched non-empty model is returned unchanged; an empty one yields the localized "not
     * available" text, e.g. "CX11-XYZ" gets suffix "01".
     */
    fun getDisplayCarModel(backendModel: String): String {
        return if (backendModel.isNotEmpty()) {
            carModelNameToPostfixCarName.find {
                backendModel.startsWith(it.first)
            }?.let { "Lynk & Co ${it.second}" } ?: backendModel
        } else {
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_na)
        }
    }

    /**
     * The when is an expression over Equipment, so adding a new value fails to compile until it
     * gets a string here.
     */
    fun getEquipmentStringId(equipment: Equipment): Int = when (equipment) {
        Equipment.TOWBAR -> R.string.car_sharing_tow_hook
        Equipment.ROOF_RACK -> R.string.car_sharing_roof_rack
        Equipment.CHILD_SEAT -> R.string.car_sharing_child_seat
    }

    /**
     * Liters are derived as total fuel cost divided by price per liter, e.g. fuel 30.0 at 1.5 per
     * liter gives 20.0 liters; a zero or missing per-liter price gives 0.0 instead of a division
     * by zero. The currency field is used as given, not passed through formatCurrency.
     */
    fun getFuelPriceDetails(price: BookingCost?): String {
        val fuelPricePerLiter = price?.fuelPerLiter ?: 0.0
        val totalPriceForFuel = price?.fuel ?: 0.0
        val currency = price?.currency ?: "€"
        val literString = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_liter)

        return "%s x %.1f%s".format(
            getCurrencyPrice(currency, fuelPricePerLiter),
            fuelPricePerLiter.takeIf { it != 0.0 }?.run { totalPriceForFuel / this } ?: 0.0,
            literString
        )
    }

    fun getFuelVolumePrice(price: BookingCost?): String {
        val currency = price?.currency ?: "€"
        val fuelPrice = price?.fuelPerLiter ?: 0.0
        val literString = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_liter)
        return "${getCurrencyPrice(currency, fuelPrice)}/$literString"
    }

    /**
     * A null cost gives the bare text "0" with no currency.
     */
    fun getCurrencyPriceWithoutDecimals(
        price: BookingCost?,
        isLender: Boolean,
        serviceFeesEnabled: Boolean
    ): String {
        if (price == null) return "0"

        val currency = formatCurrency(price.currency)
        val totalPrice = calculateTotalPrice(price, isLender, serviceFeesEnabled)

        return getCurrencyPriceWithoutDecimals(currency, totalPrice)
    }

    fun getCurrencyPrice(
        price: BookingCost?,
        isLender: Boolean,
        serviceFeesEnabled: Boolean
    ): String {
        // A null cost gives "0.00" with no currency and no leading space, unlike the formatted
        // path.
        if (price == null) return "0.00"

        val currency = formatCurrency(price.currency)
        val totalPrice: Double = calculateTotalPrice(price, isLender, serviceFeesEnabled)

        return getCurrencyPrice(currency, totalPrice)
    }

    /**
     * @param fulltext string with euro price in it, for example:`"Total price 20,00€"`
     * @param subtext string to search for and color with [color] if found - for example `"20,00€"`,
     * must match the expected format of [fulltext] exactly
     */
    fun setColorSpanOnSubText(fulltext: String, subtext: String, @ColorInt color: Int): Spannable {
        // Only the first occurrence is colored; if the subtext is absent the text is returned
        // unstyled and the miss is logged.
        val index = fulltext.indexOf(subtext)
        return SpannableString(fulltext).also {
            if (index != -1) {
                it.setSpan(ForegroundColorSpan(color), index, index + subtext.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                it.logError(CarSharingTags.PRICE, Tags.CLOUD_UPLOAD) { "setColorSpanOnSubText: could not find price-string \"$subtext\" in resolved string: \"$fulltext\"" }
            }
        }
    }

    fun makeClickableSpan(
        text: String,
        substring: String,
        onClick: () -> Unit
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        return setClickableSpan(spannableStringBuilder, substring, onClick)
    }

    /**
     * Fuel that is null or negative counts as 0. When fees are enabled and the backend figure
     * (lender earning or total) is present it wins; otherwise the sum is used, e.g. base 20,
     * service 3, insurance 5, no fuel gives 28 with fees on and 25 with fees off.
     */
    private fun calculateTotalPrice(
        bookingCost: BookingCost,
        isLender: Boolean,
        serviceFeeActivated: Boolean
    ): Double {
        val fuel = bookingCost.fuel?.takeIf { it >= 0 } ?: 0.0
        val serviceFee = bookingCost.service.takeIf { serviceFeeActivated } ?: 0.0
        val totalPrice: Double? = if (isLender) bookingCost.lenderEarning else bookingCost.total

        return totalPrice?.takeIf { serviceFeeActivated }
            ?: ((bookingCost.base + serviceFee) + bookingCost.insurance + fuel)
    }

    // endregion

    // region Non-breaking spaces

    fun makeBookingGovernedText(@StringRes baseTextId: Int): SpannableStringBuilder {
        val partPrefix = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing)
        val partSufix = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_insurance)
        val text = carSharing.lynkLocalizedStringForKey(baseTextId, partPrefix, partSufix)
        val indexPartPrefix = text.indexOf(partPrefix)
        val indexPartSufix = text.indexOf(partSufix)

        return SpannableStringBuilder(text).also {
            // Links are added only when both labels are found, so one missing label leaves the
            // whole text plain.
            if (indexPartPrefix != -1 && indexPartSufix != -1) {
                it.setSpan(
                    LinkSpan {
                        // Each click creates a new coordinator to open the consent page for the
                        // matching consent key.
                        CarSharingCoordinator().navigateToConsentPage(ConsentType.CSTC.key)
                    },
                    indexPartPrefix,
                    indexPartPrefix + partPrefix.length,
                    0
                )
                it.setSpan(
                    LinkSpan {
                        CarSharingCoordinator().navigateToConsentPage(ConsentType.PEER_TO_PEER.key)
                    },
                    indexPartSufix,
                    indexPartSufix + partSufix.length,
                    0
                )
            }
        }
    }

    /**
     * Same linking as makeBookingGovernedText, except the reserved amount is the first format
     * argument before the two labels.
     */
    fun makeTextWithReservedLinks(reservedMoney: String): SpannableStringBuilder {
        val partPrefix = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing)
        val partSufix = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_insurance)
        val text = carSharing.lynkLocalizedStringForKey(
            R.string.car_sharing_borrower_reserve,
            reservedMoney,
            partPrefix,
            partSufix
        )
        val indexPartPrefix = text.indexOf(partPrefix)
        val indexPartSufix = text.indexOf(partSufix)

        return SpannableStringBuilder(text).also {
            if (indexPartPrefix != -1 && indexPartSufix != -1) {
                it.setSpan(
                    LinkSpan {
                        CarSharingCoordinator().navigateToConsentPage(ConsentType.CSTC.key)
                    },
                    indexPartPrefix,
                    indexPartPrefix + partPrefix.length,
                    0
                )
                it.setSpan(
                    LinkSpan {
                        CarSharingCoordinator().navigateToConsentPage(ConsentType.PEER_TO_PEER.key)
                    },
                    indexPartSufix,
                    indexPartSufix + partSufix.length,
                    0
                )
            }
        }
    }

    /**
     * Creates non-breaking space string
     */
    fun makeNonBreakingSpace(s: String): String {
        // Only plain spaces are replaced, so a multi-word label stays on one line when wrapped.
        return s.replace(" ", "\u00A0")
    }

    /**
     * Mutates and returns the passed builder and links only the first occurrence; an absent
     * substring leaves it untouched.
     */
    fun setClickableSpan(
        builder: SpannableStringBuilder,
        substring: String,
        onClick: () -> Unit
    ): SpannableStringBuilder {
        val indexOfSubtext = builder.indexOf(substring)
        if (indexOfSubtext >= 0) {
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onClick.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Setting only the color without calling super skips ClickableSpan's
                        // default underline and link color.
                        ds.color = ContextCompat.getColor(context, eu.normelio.module.lynkcotheme.R.color.green)
                    }
                }, indexOfSubtext, indexOfSubtext + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    fun makeTextWithTermsLinks(@StringRes baseTextId: Int): SpannableStringBuilder {
        // Labels are converted to non-breaking spaces before formatting so the search below finds
        // them in the same form they were inserted.
        val partPrefix =
            makeNonBreakingSpace(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing))
        val partSufix =
            makeNonBreakingSpace(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_insurance))
        val text = carSharing.lynkLocalizedStringForKey(baseTextId, partPrefix, partSufix)

        val spannableStringBuilder = SpannableStringBuilder(text)
        // Each label is linked independently, so one can be linked even if the other is missing.
        setClickableSpan(
            spannableStringBuilder,
            partPrefix
        ) { CarSharingCoordinator().navigateToConsentPage(ConsentType.CSTC.key) }
        setClickableSpan(
            spannableStringBuilder,
            partSufix
        ) { CarSharingCoordinator().navigateToConsentPage(ConsentType.PEER_TO_PEER.key) }

        return spannableStringBuilder
    }

    // endregion

    class LinkSpan(val doOnClick: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = doOnClick()

        override fun updateDrawState(ds: TextPaint) {
            // Drawn in turquoise rather than the green used by setClickableSpan, again without the
            // default underline.
            ds.color = ContextCompat.getColor(context, eu.normelio.module.lynkcotheme.R.color.turquoise)
        }
    }
}
