/*
 * A LinearLayout that shows a borrower's request to extend a booking, for the lender to accept or
 * decline. Construction inflates view_lender_extension_request into the view itself and labels
 * both buttons. setBookingExtensionData then fills in the requester's first name, the requested
 * end time and the extra earning, and the two listener setters pass the button clicks to the
 * caller. The child-view properties call findViewById on every access, so they find their views
 * only after init has inflated the layout.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.Extension
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.core.util.getExtensionCost
import eu.normelio.module.carsharing.util.DateTimeUtils
import android.widget.Button
import android.widget.TextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.time.format.DateTimeFormatter

class LenderBookingExtension @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {
    // The child views of view_lender_extension_request.
    private val acceptExtension: Button get() = findViewById(R.id.acceptExtension)
    private val declineExtension: Button get() = findViewById(R.id.declineExtension)
    private val extensionRequestUser: TextView get() = findViewById(R.id.extensionRequestUser)
    private val extensionDate: TextView get() = findViewById(R.id.extensionDate)
    private val extensionAdditionalPrice: TextView get() = findViewById(R.id.extensionAdditionalPrice)


    private val timeFormatter: DateTimeFormatter by inject(qualifier = named("dayMonthHourMinuteFormat"))
    /**
     * Must stay declared above the init block. Property delegates are set up in declaration order,
     * and init already reads carSharing to label the buttons.
     */
    private val carSharing by inject<CarSharing>()

    init {
        // Attaching to this layout makes the inflated children direct members of this
        // LinearLayout, so their ids resolve on this view.
        LayoutInflater.from(context)
            .inflate(R.layout.view_lender_extension_request, this, true)
        acceptExtension.text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_accept)
        declineExtension.text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_decline)
    }

    fun setBookingExtensionData(booking: Booking, bookingExtension: Extension) {
        extensionRequestUser.text = carSharing.lynkLocalizedStringForKey(
            R.string.car_sharing_extension_user,
            booking.borrower.firstName
        )

        extensionDate.text = DateTimeUtils.formatDateTime(bookingExtension.endTime, timeFormatter)

        // getExtensionCost receives the vehicle's hourly rate, the booking's current end and the
        // requested new end. The rate is 0.0 when the price or its hourly field is null.
        val extensionAdditionalPriceValue = getExtensionCost(
            booking.vehicle.price?.hourly ?: 0.0,
            booking.end,
            bookingExtension.endTime
        )
        extensionAdditionalPrice.text = carSharing.lynkLocalizedStringForKey(
            R.string.car_sharing_extension_request_earning,
            StringUtils.getCurrencyPrice(booking.cost?.currency.orEmpty(), extensionAdditionalPriceValue)
        )
    }

    /**
     * Each call replaces the decline button's previous listener, because a view holds only one
     * click listener.
     */
    fun setNegativeButtonClickListener(onClick: (View) -> Unit) {
        declineExtension.setOnClickListener(onClick)
    }

    fun setPositiveButtonClickListener(onClick: (View) -> Unit) {
        acceptExtension.setOnClickListener(onClick)
    }
}
