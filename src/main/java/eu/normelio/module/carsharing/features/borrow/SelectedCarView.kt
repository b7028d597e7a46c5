/*
 * Shows a borrower the details of one chosen car before a booking request: lender, model,
 * location, equipment, time window, price breakdown and payment method. Static texts come from an
 * injected Translator at construction. After that, three settable properties each refresh part of
 * the layout: selectedCar fills the car and lender details and drops any quote, requestTime fills
 * the start, end and free-cancellation texts, and availabilityQuote fills the price using the
 * selected car's market currency. So selectedCar must be set before availabilityQuote, or the
 * quote is cleared again. updatePaymentMethod labels the payment texts and routes taps on them to
 * adding a payment method.
 */
package eu.normelio.module.carsharing.features.borrow

import android.view.View
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.AvailabilityQuoteResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.carsharing.core.model.mapAddressAndTownComponentsToString
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile
import eu.normelio.module.carsharing.core.ui.views.PaymentBreakdownView
import eu.normelio.module.carsharing.core.ui.views.timespinner.ViewPreviewI18n
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.core.util.loadAvatar
import eu.normelio.module.carsharing.databinding.ViewSelectedCarBinding
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.payment.response.PaymentMethodData
import ir.Translator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.LazyThreadSafetyMode
import kotlin.Pair

class SelectedCarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), KoinComponent {
    /**
     * The two-argument inflate places the layout's views directly inside this scroll view rather
     * than returning a separate root to add.
     */
    private val binding: ViewSelectedCarBinding =
        ViewSelectedCarBinding.inflate(LayoutInflater.from(context), this)

    // The layout editor has no Koin graph, so previews use local translations
    private val i18n: Translator by if (isInEditMode) lazyOf<Translator>(ViewPreviewI18n(context)) else inject<Translator>()
    private val carSharing: CarSharing by inject()
    /**
     * The formatter is chosen by its Koin qualifier name and shared by the start, end and
     * free-cancellation texts.
     */
    private val timeFormatter: DateTimeFormatter by inject(
        named("dayMonthHourMinuteFormat"),
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    /**
     * These accessors hand child views to the host so it can attach listeners, toggle the button
     * or drive the motion transition.
     */
    val appBar: LynkAppBar
        get() = binding.appBar

    val paymentMethodText: TextView
        get() = binding.textPaymentMethod

    val paymentMethodTile: ConstraintLayout
        get() = binding.paymentMethodTile

    val carInfoTile: ButtonListTile
        get() = binding.carInfoTile

    val selectedCarMotionContainer: MotionLayout
        get() = binding.selectedCarMotionContainer

    val requestBooking: Button
        get() = binding.requestBooking

    init {
        binding.appBar.title = (i18n.translate(R.string.car_sharing_booking_details))
        binding.textPaymentMethod.setText(i18n.translate(R.string.car_sharing_add_payment))
        binding.requestBooking.setText(i18n.translate(R.string.car_sharing_send_request))
        binding.startTitle.setText(i18n.translate(R.string.car_sharing_start))
        binding.endTitle.setText(i18n.translate(R.string.car_sharing_end))
        // The start shows "now" and the end "never" until requestTime is set.
        binding.selectedCarStartTime.setText(i18n.translate(R.string.car_sharing_now))
        binding.selectedCarEndTime.setText(i18n.translate(R.string.car_sharing_never))
        binding.locationTile.title = (i18n.translate(R.string.car_sharing_start_end_location))
        binding.carInfoTile.buttontext = (i18n.translate(R.string.car_sharing_info))
        binding.carInfoTile.title = (i18n.translate(R.string.car_sharing_car_info))
        binding.rulesTile.title = (i18n.translate(R.string.car_sharing_rules))
        binding.equipmentTile.title = (i18n.translate(R.string.car_sharing_equipment))
        binding.paymentMethodTextView.setText(i18n.translate(R.string.car_sharing_payment_method))
        binding.textPaymentMethodExpanded.setText(i18n.translate(R.string.car_sharing_add_payment))
        binding.priceB2b.setText(i18n.translate(R.string.car_sharing_free))
        binding.subPriceB2b.text = "Acme Mobility - Fleet Team"
        binding.paymentBreakdown.setDisplayType(PaymentBreakdownView.Type.BORROWER_PRELIMINARY)
        binding.paymentBreakdown.priceBreakdownStyle = (R.style.PaymentBreakdownInline_Content_Text)
        binding.paymentBreakdown.setPriceTotalStyle(eu.normelio.module.lynkcotheme.R.style.Lynk_Title_Header)
        // Clipping to the outline lets the avatar take the shape of its background outline.
        binding.avatar.clipToOutline = true
    }

    var selectedCar: Availability? = null
        set(value) {
            binding.rulesTile.subTitle = (i18n.translate(R.string.car_sharing_no_smoking))
            // The setter needs a non-null car; assigning null throws a NullPointerException here.
            val car = value!!
            binding.userName.text = car.lender.firstName
            binding.carInfoTile.subTitle = (StringUtils.getDisplayCarModel(car.vehicle.model))
            binding.locationTile.subTitle = (
                mapAddressAndTownComponentsToString(
                    car.location.address,
                    i18n.translate(R.string.car_sharing_na)
                )
            )
            // Each equipment entry is mapped to a translated name and joined with commas; an empty
            // list shows "-".
            binding.equipmentTile.subTitle = (
                if (car.vehicle.equipment.isEmpty()) "-" else car.vehicle.equipment.joinToString(
                    ", "
                ) { equipment ->
                    i18n.translate(StringUtils.getEquipmentStringId(equipment))
                }
            )
            binding.carName.text = StringUtils.getDisplayCarModel(car.vehicle.model)
            binding.ratingBar.setRating(car.lender.rating)
            field = value
            loadAvatar(context, binding.avatar, car.lender.profilePicture)
            // Resetting the quote clears the price and breakdown, so a price fetched for the
            // previous car is never shown beside the new one.
            availabilityQuote = null
        }

    var requestTime: Pair<BorrowTimeSheetViewModel.TimeEnvelope?, BorrowTimeSheetViewModel.TimeEnvelope?>? = null
        set(value) {
            // A missing pair or missing start falls back to the current time, so the start text
            // and the cancellation text always have a date.
            val start: LocalDateTime = value?.first?.time ?: LocalDateTime.now()
            val end: LocalDateTime? = value?.second?.time

            binding.selectedCarStartTime.text = timeFormatter.format(start)
            binding.selectedCarEndTime.text =
                end?.let { timeFormatter.format(it) } ?: i18n.translate(R.string.car_sharing_never)
            // The free-cancellation sentence is built from the formatted start time.
            binding.textFreeCancellation.text =
                i18n.translate(R.string.car_sharing_free_cancellation, timeFormatter.format(start))
            field = value
        }

    var availabilityQuote: AvailabilityQuoteResponse? = null
        set(value) {
            field = value
            // Clearing first keeps repeated quotes from stacking duplicate breakdown rows.
            binding.paymentBreakdown.clear()

            if (value == null) {
                binding.price.text = ""
                return
            }
            // A missing service fee counts as zero: base 20.0 with no service shows a total of
            // 20.0, and base 20.0 with service 5.0 shows 25.0.
            val serviceCost = value.service ?: 0.0
            // The currency follows the selected car's market; with no car set, the market passed
            // is null.
            val currency = carSharing.getCurrencyForMarket(selectedCar?.vehicle?.market)
            val price = StringUtils.getCurrencyPrice(currency, value.base + serviceCost)
            binding.price.text = price

            val basePriceLabel = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_base_fare)
            val serviceFeeLabel = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_service_fee)
            binding.paymentBreakdown.currency = (currency)
            // The breakdown lists base and service separately, and the service row appears even
            // when it is 0.
            binding.paymentBreakdown.addItem(basePriceLabel, value.base.toFloat(), false)
            binding.paymentBreakdown.addItem(serviceFeeLabel, serviceCost.toFloat(), false)

            // The terms text is built from the quote's buffer amount, formatted in the same
            // currency.
            val body = StringUtils.getCurrencyPrice(currency, value.buffer)
                .trim()

            binding.termsText.text =
                StringUtils.makeTextWithReservedLinks(body)
            // Without LinkMovementMethod, links in the terms text would not respond to taps.
            binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        }

    fun updatePaymentMethod(selectedPaymentMethod: PaymentMethodData?) {
        // A card shows as its method name plus the last four digits, so cardNo "1234567812345678"
        // gives "Card ... 5678"; a null cardNo leaves the digits empty, and no method shows the
        // add-payment prompt.
        val paymentMethodText = selectedPaymentMethod?.let {
            "${it.cardMethodName} ... ${it.cardNo?.takeLast(4).orEmpty()}"
        } ?: i18n.translate(R.string.car_sharing_add_payment)
        // Both the collapsed and the expanded payment texts get the same label and click action.
        listOf(
            binding.textPaymentMethod,
            binding.textPaymentMethodExpanded,
        ).forEach {
            it.text = paymentMethodText
            // The market is read at click time, so the tap uses whichever car is selected then.
            it.setOnClickListener { CarSharingCoordinator().toAddPaymentMethod(selectedCar?.vehicle?.market) }
        }
    }

    companion object {
        /** A payment text's click (BorrowClickRouter's kind 1): adds a payment method for the selected car's market. */
        @JvmStatic
        fun onPaymentMethodClick(selectedCarView: SelectedCarView, view: View) {
            // This matches the listeners set in updatePaymentMethod; with no car selected, the
            // market passed is null.
            CarSharingCoordinator().toAddPaymentMethod(selectedCarView.selectedCar?.vehicle?.market)
        }
    }
}
