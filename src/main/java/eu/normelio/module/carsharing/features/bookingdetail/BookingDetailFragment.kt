/*
 * Shows one booking to its borrower or its lender and turns taps on its buttons into requests to
 * the booking view model. onViewCreated reads the role and the booking from the arguments,
 * subscribes to the view model's live data and starts a load. Each booking that arrives goes
 * through fillContent, which stores it and rebuilds the texts, the receipt tile and the two action
 * buttons. The companion's static handlers take the fragment as a parameter and act either on its
 * stored booking or on the booking bound when the button was shown; their results come back
 * through the same observers.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.ConfigValue
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.model.connectivity.carsharing.ExtensionStatus
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.features.rating.RatingActivity
import eu.normelio.module.carsharing.features.share.BookingDetailViewModel
import eu.normelio.module.carsharing.util.DateTimeUtils
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.koin.android.ext.android.inject

/**
 * One booking, as borrower or lender (ARG_IS_LENDER): its status, car, times and price, and the
 * actions its status allows (an ongoing booking's extension by an hour, which the lender accepts
 * or declines; the receipt of an ended one). The booking comes in the arguments (ARG_BOOKING) or is fetched by id
 * (ARG_BOOKING_ID); status changes go through BookingDetailViewModel.updateBooking.
 */
class BookingDetailFragment : Fragment() {

    /**
     * Built on first access, which the first observer in onViewCreated triggers; the non-null
     * assertion turns a null from the injection into an exception at that point.
     */
    internal val bookingDetailViewModel: BookingDetailViewModel by lazy {
        BookingDetailViewModelInjection(this, null, null).invoke()!!
    }

    /**
     * Resolved lazily from Koin; fillContent reads its serviceFeesEnabled value when it formats
     * the price.
     */
    private val carSharingFeatures by inject<CarSharingFeatures>()
    /**
     * Set from ARG_IS_LENDER in onViewCreated and false (the borrower view) by default. It picks
     * the button table in fillContent and the person rated in showRating, and it is passed on to
     * the map.
     */
    private var isLender = false
    /**
     * The booking last given to fillContent. It is null until the first one arrives, and while it
     * is null the refresh, the extension follow-up, rating and car-name taps do nothing.
     */
    private var booking: Booking? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_booking_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment without arguments reads every key from an empty bundle: borrower role, no
        // booking and no id, so nothing gets loaded.
        val args = arguments ?: Bundle()
        isLender = args.getBoolean(BookingDetailActivity.ARG_IS_LENDER, false)

        // Uses peekContent rather than getContentIfNotHandled, so the latest booking fills the
        // screen again whenever the view is recreated and the live data re-delivers it; every
        // arrival also ends the pull-to-refresh spinner.
        bookingDetailViewModel.booking.observe(viewLifecycleOwner) { event ->
            view.findViewById<SwipeRefreshLayout>(R.id.bookingDetailSwipeRefresh).isRefreshing = false
            fillContent(event.peekContent().booking)
        }
        bookingDetailViewModel.permissionState.observe(viewLifecycleOwner, LenderPermissionObserver(this))
        // The spinner stops on every error emission, but the text is written only the first time
        // the event is read, and a null error leaves the status text empty. The next booking that
        // arrives overwrites this text in fillContent.
        bookingDetailViewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            view.findViewById<SwipeRefreshLayout>(R.id.bookingDetailSwipeRefresh).isRefreshing = false
            event.getContentIfNotHandled()?.let { error ->
                view.findViewById<TextView>(R.id.bookingDetailStatusText).text = error.error?.toString() ?: ""
            }
        }
        // The end-time field shows the outcome of an extension: ACCEPTED shows the accepted text,
        // REJECTED the declined text, and any other status the sending text. The shown booking is
        // then fetched again by id.
        bookingDetailViewModel.bookingExtension.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { update ->
                view.findViewById<TextView>(R.id.textEndTime).setText(when (update.requestedStatusUpdate) {
                    ExtensionStatus.ACCEPTED -> R.string.car_sharing_extension_accepted
                    ExtensionStatus.REJECTED -> R.string.car_sharing_extension_declined
                    else -> R.string.car_sharing_sending_request_extension
                })
                booking?.let { refreshBooking(this, it) }
            }
        }
        // The card's holder, last digits and expiry go into the receipt tile; for example, holder
        // "A B" and digits "1234" give "A B **** 1234 " followed by month/year. A null holder or
        // null digits print as empty, and an emission without a card changes nothing.
        bookingDetailViewModel.paymentInfo.observe(viewLifecycleOwner) { event ->
            event.peekContent().card?.let { card ->
                view.findViewById<ButtonListTile>(R.id.infoBoxListTileReceipt).subTitle =
                    "${card.cardHolder.orEmpty()} **** ${card.lastDigits.orEmpty()} ${card.expirationMonth}/${card.expirationYear}"
            }
        }
        // Only a true value read for the first time opens the rating screen, so a re-delivered
        // event does not open it twice.
        bookingDetailViewModel.goToRating.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) booking?.let { showRating(it) }
        }
        // Pull to refresh fetches the shown booking again by its id.
        view.findViewById<SwipeRefreshLayout>(R.id.bookingDetailSwipeRefresh).setOnRefreshListener {
            booking?.let { refreshBooking(this, it) }
        }
        view.findViewById<TextView>(R.id.carName).setOnClickListener { onCarNameClick(this, it) }

        // getSerializable(String) is deprecated on newer Android versions, hence the suppression;
        // the safe cast treats any value that is not a Booking as absent.
        @Suppress("DEPRECATION")
        val given = args.getSerializable(BookingDetailActivity.ARG_BOOKING) as? Booking
        // A passed booking is shown at once and only its vehicle is fetched, by VIN; otherwise the
        // booking is fetched by id, and with neither argument the screen stays empty.
        if (given != null) {
            bookingDetailViewModel.setBooking(given)
            bookingDetailViewModel.fetchVehicle(given.vehicle.vin)
        } else {
            args.getString(BookingDetailActivity.ARG_BOOKING_ID)?.let { bookingDetailViewModel.fetchBooking(it) }
        }
    }

    /** Shows [booking] and the actions that its status allows for this role. */
    internal fun fillContent(booking: Booking) {
        // Stored before the view check, so the click handlers and the refresh use the newest
        // booking even when the view is already gone.
        this.booking = booking
        // After onDestroyView the view is null and nothing is drawn.
        val view = view ?: return
        // The SHORT localized style follows the device locale for both the date and the time part.
        val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
        view.findViewById<TextView>(R.id.bookingDetailStatusTitle).setText(statusTitle(booking.status))
        view.findViewById<TextView>(R.id.bookingDetailStatusText).text = booking.status.value
        // The registration number when there is one, otherwise the model.
        view.findViewById<TextView>(R.id.carName).text = booking.vehicle.regNr ?: booking.vehicle.model
        view.findViewById<TextView>(R.id.bookingDetailStartTime).text = formatter.format(booking.start)
        view.findViewById<TextView>(R.id.bookingDetailEndTime).text = formatter.format(booking.end)
        // A booking without a cost shows no price. The flag passed to getCurrencyPrice is true
        // only when the config value equals BooleanValue(true); any other value passes false.
        view.findViewById<TextView>(R.id.bookingDetailPriceText).text = booking.cost?.let { cost ->
            StringUtils.getCurrencyPrice(cost, isLender, carSharingFeatures.serviceFeesEnabled.value == ConfigValue.BooleanValue(true))
        } ?: ""

        val receipt = view.findViewById<ButtonListTile>(R.id.infoBoxListTileReceipt)
        // The receipt tile shows only for FINISHED and CLOSED bookings. Its button asks for the
        // payment behind paymentAuthorizationId, and the answer reaches the tile's subtitle
        // through the paymentInfo observer.
        receipt.visibility = if (booking.status == BookingStatus.FINISHED || booking.status == BookingStatus.CLOSED) View.VISIBLE else View.GONE
        receipt.title = getString(R.string.car_sharing_receipt)
        receipt.buttontext = getString(R.string.car_sharing_receipt)
        receipt.showButton(true)
        receipt.buttonClickListener = { bookingDetailViewModel.getPaymentInformation(booking.paymentAuthorizationId) }
        // True only when an extension exists and is still REQUESTED; a null extension counts as
        // none.
        val extensionRequested = booking.extension?.status == ExtensionStatus.REQUESTED

        val primary = view.findViewById<Button>(R.id.bookingDetailPrimaryButton)
        val secondary = view.findViewById<Button>(R.id.bookingDetailSecondaryButton)
        // Both buttons start hidden on every fill, so a status change never leaves a button from
        // the previous state. Each branch below shows only what its status allows and replaces the
        // click listener.
        primary.visibility = View.GONE
        secondary.visibility = View.GONE
        // Lender: a request can be accepted or declined, a pending extension of an ongoing booking
        // likewise, and an ended unrated booking can be rated; every other case shows no button.
        if (isLender) {
            when (booking.status) {
                BookingStatus.REQUESTED -> {
                    // Both buttons share one handler, which tells accept from decline by the
                    // button's id.
                    primary.show(R.string.car_sharing_accept) { onBookingActionClick(booking, this, it) }
                    secondary.show(R.string.car_sharing_decline) { onBookingActionClick(booking, this, it) }
                }
                BookingStatus.ACCEPTED, BookingStatus.ACTIVE_BY_START, BookingStatus.ACTIVE_BY_BORROWER -> if (extensionRequested) {
                    primary.show(R.string.car_sharing_accept) { onExtensionActionClick(booking, this, it) }
                    secondary.show(R.string.car_sharing_decline) { onExtensionActionClick(booking, this, it) }
                }
                BookingStatus.FINISHED, BookingStatus.CLOSED -> if (booking.rating == null) {
                    primary.show(R.string.car_sharing_rate) { onRateClick(this, it) }
                }
                else -> {}
            }
        } else {
            // Borrower: a request can only be cancelled, with the secondary button. An accepted
            // booking can be started or cancelled, an ongoing one ended and extended while no
            // extension is pending, and an ended unrated one rated.
            when (booking.status) {
                BookingStatus.REQUESTED ->
                    secondary.show(R.string.car_sharing_cancel_booking) { onEndOrCancelClick(booking, this, it) }
                BookingStatus.ACCEPTED -> {
                    primary.show(R.string.car_sharing_start_booking) { onStartBookingClick(booking, this, it) }
                    secondary.show(R.string.car_sharing_cancel_booking) { onEndOrCancelClick(booking, this, it) }
                }
                BookingStatus.ACTIVE_BY_START, BookingStatus.ACTIVE_BY_BORROWER -> {
                    primary.show(R.string.car_sharing_end_booking) { onEndOrCancelClick(booking, this, it) }
                    if (!extensionRequested) {
                        secondary.show(R.string.car_sharing_extension_send_request) { onExtendClick(booking, this, it) }
                    }
                }
                BookingStatus.FINISHED, BookingStatus.CLOSED -> if (booking.rating == null) {
                    primary.show(R.string.car_sharing_rate) { onRateClick(this, it) }
                }
                else -> {}
            }
        }
    }

    /**
     * Sets the text from a string resource id, shows the button and replaces any earlier click
     * listener with [onClick].
     */
    private fun Button.show(text: Int, onClick: (View) -> Unit) {
        setText(text)
        visibility = View.VISIBLE
        setOnClickListener(onClick)
    }

    private fun showRating(booking: Booking) {
        // The rating is always about the other party: the borrower when the lender rates, the
        // lender otherwise.
        val other = if (isLender) booking.borrower else booking.lender
        startActivity(RatingActivity.newInstance(requireContext(), other, booking.id, isLender))
    }

    /**
     * The lambdas in fillContent pass the booking they were built with, so a tap acts on the
     * booking that was on screen when the button was set up, not on a later refresh.
     */
    companion object {
        /**
         * Maps a status to its title; every status not named here, such as a cancelled one, gets
         * the cancelled title.
         */
        private fun statusTitle(status: BookingStatus): Int = when (status) {
            BookingStatus.REQUESTED -> R.string.car_sharing_booking_request
            BookingStatus.ACCEPTED -> R.string.car_sharing_booking_accepted
            BookingStatus.REJECTED -> R.string.car_sharing_booking_declined
            BookingStatus.ACTIVE_BY_START, BookingStatus.ACTIVE_BY_BORROWER -> R.string.car_sharing_booking_ongoing
            BookingStatus.FINISHED, BookingStatus.CLOSED -> R.string.car_sharing_booking_ended
            else -> R.string.car_sharing_booking_cancelled
        }

        /** The borrower starts an accepted booking. */
        @JvmStatic
        fun onStartBookingClick(booking: Booking, fragment: BookingDetailFragment, view: View) {
            fragment.bookingDetailViewModel.updateBooking(booking.id, BookingStatusRequest.ACTIVATED)
        }

        /** A started booking is ended; one that has not started yet is cancelled. */
        @JvmStatic
        fun onEndOrCancelClick(booking: Booking, fragment: BookingDetailFragment, view: View) {
            // ACTIVE_BY_START and ACTIVE_BY_BORROWER end the booking with FINISHED; any other
            // status, which from the borrower's buttons means REQUESTED or ACCEPTED, cancels it.
            val request = when (booking.status) {
                BookingStatus.ACTIVE_BY_START, BookingStatus.ACTIVE_BY_BORROWER -> BookingStatusRequest.FINISHED
                else -> BookingStatusRequest.CANCELLED
            }
            fragment.bookingDetailViewModel.updateBooking(booking.id, request)
        }

        /** The lender answers a request: the primary button accepts it, the other declines it. */
        @JvmStatic
        fun onBookingActionClick(booking: Booking, fragment: BookingDetailFragment, view: View) {
            // Any view other than the primary button, including the secondary one, declines.
            val request = if (view.id == R.id.bookingDetailPrimaryButton) BookingStatusRequest.ACCEPTED
            else BookingStatusRequest.REJECTED
            fragment.bookingDetailViewModel.updateBooking(booking.id, request)
        }

        /** The borrower asks to keep an ongoing booking's car an hour longer. */
        @JvmStatic
        fun onExtendClick(booking: Booking, fragment: BookingDetailFragment, view: View) {
            // The requested end is the booking's current end, converted to a local date-time, plus
            // one hour; for example, an end at 18:00 asks for 19:00.
            fragment.bookingDetailViewModel.requestBookingExtension(
                booking.id, DateTimeUtils.toLocalDateTime(booking.end).plusHours(1)
            )
        }

        /** The lender answers an extension: the primary button accepts it, the other declines it. */
        @JvmStatic
        fun onExtensionActionClick(booking: Booking, fragment: BookingDetailFragment, view: View) {
            // The primary button accepts the extension; any other view rejects it.
            fragment.bookingDetailViewModel.updateExtension(
                booking.id,
                if (view.id == R.id.bookingDetailPrimaryButton) ExtensionStatus.ACCEPTED else ExtensionStatus.REJECTED
            )
        }

        @JvmStatic
        fun refreshBooking(fragment: BookingDetailFragment, booking: Booking) {
            // Refetches by id; the screen is redrawn only when the view model emits the result on
            // its booking or error live data.
            fragment.bookingDetailViewModel.fetchBooking(booking.id)
        }

        /** The car's name opens the map of the booking, at the car's last known position if any. */
        @JvmStatic
        fun onCarNameClick(fragment: BookingDetailFragment, view: View) {
            // Without a shown booking the tap does nothing. The position is null while the view
            // model has no vehicle position, and the map opens only when the host activity is a
            // BookingDetailActivity.
            val booking = fragment.booking ?: return
            val position = fragment.bookingDetailViewModel.vehiclePosition.value?.position
            (fragment.activity as? BookingDetailActivity)?.showMap(booking, position, fragment.isLender)
        }

        @JvmStatic
        fun onRateClick(fragment: BookingDetailFragment, view: View) {
            // Does nothing until a booking has been shown.
            fragment.booking?.let { fragment.showRating(it) }
        }
    }
}
