/*
 * Lets the user pick a time slot, browse the cars free in the map's visible area and request one
 * of them. Slot changes, camera moves and the first layout all lead to search, which sends the
 * visible bounds and the slot to BorrowViewModel. The availabilities that come back become
 * markers, and tapping a marker selects a car and asks for its quote. A booking request may need
 * an action first: a payment method, a key chosen in a dialog, or an external confirmation that
 * onResume completes. The MapView gets each lifecycle call forwarded.
 */
package eu.normelio.module.carsharing.features.borrow

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.carsharing.databinding.FragmentBorrowBinding
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailActivity
import eu.normelio.module.carsharing.features.filter.FilterFragment
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The Borrow tab: the cars free for the chosen slot on a map around the user's market, the chosen
 * car's details and quote in SelectedCarView, and the booking request (payment authorisation, key,
 * confirmation) through BorrowViewModel. A requested booking opens BookingDetailActivity.
 */
class BorrowFragment : Fragment(), OnMapReadyCallback {

    /**
     * Resolved lazily from Koin; supplies the localized texts and the key dialog's title.
     */
    internal val carSharing: CarSharing by inject()
    /**
     * Scoped to the activity, so other users in the activity share it and its live data outlives
     * this view.
     */
    private val borrowViewModel: BorrowViewModel by activityViewModel()
    /**
     * Koin's single instance, so the filter and this fragment edit and observe the same slot.
     */
    private val timeSheetViewModel: BorrowTimeSheetViewModel by inject()

    /**
     * Set in onCreateView; any use before that throws.
     */
    private lateinit var binding: FragmentBorrowBinding
    /**
     * Null until onMapReady; search and showAvailabilities do nothing while it is null.
     */
    private var map: GoogleMap? = null
    /**
     * Links each marker on the map to its availability so that a tap can select the car;
     * showAvailabilities rebuilds it in full.
     */
    private val markers = mutableMapOf<Marker, Availability>()

    /** The key or payment dialog on screen; DismissDialogFirst/Second close it. */
    internal lateinit var dialog: Dialog

    /** A key picked in the key dialog repeats the booking request with that key. */
    internal val requestBookingSpecificKeyResolver = KeyResolver { keyId -> borrowViewModel.requestBooking(keyId) }

    /** Set while the payment is confirmed outside the app; the booking is confirmed on return. */
    private var pendingConfirmation: InitiateBookingRequest.InitiateBookingResult.ActionRequired.ConfirmExternal? = null

    /**
     * A fun interface, so the resolver above can be written as a lambda.
     */
    fun interface KeyResolver {
        fun resolve(keyId: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBorrowBinding.inflate(inflater, container, false)
        // MapView needs its lifecycle calls forwarded, starting with onCreate and the saved state;
        // getMapAsync calls onMapReady once the map exists.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textFindingCars.text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_finding_cars)
        binding.noCarsTitle.text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_no_cars)
        binding.textFilter.text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_filter)
        binding.layoutFilterButton.setOnClickListener { handleClick(this, it) }
        binding.startTime.setOnClickListener { onBorrowViewClick(this, it) }
        binding.endTime.setOnClickListener { onBorrowViewClick(this, it) }
        // The empty state's button acts as a tap on the end time field, moving the end an hour
        // later.
        binding.emptyStateButton.setOnClickListener { onBorrowViewClick(this, binding.endTime) }
        binding.selectedCarView.requestBooking.setOnClickListener(BorrowClickRouter(this, 0))
        // Hidden until a car is selected.
        binding.selectedCarView.visibility = View.GONE

        // Each slot change rewrites both fields, with empty text for a null time, hands the slot
        // to the car view and searches again.
        timeSheetViewModel.startEndTime.observe(viewLifecycleOwner) { (start, end) ->
            val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
            binding.startTime.text = start.time?.format(formatter) ?: ""
            binding.endTime.text = end.time?.format(formatter) ?: ""
            binding.selectedCarView.requestTime = Pair(start, end)
            search()
        }
        // The spinner shows only in the Loading state, and only Success redraws the markers, so
        // other states leave the last markers in place.
        borrowViewModel.filteredAvailabilities.observe(viewLifecycleOwner) { state ->
            binding.layoutLoading.visibility = if (state is AvailabilityViewState.Loading) View.VISIBLE else View.GONE
            if (state is AvailabilityViewState.Success) showAvailabilities(state.availabilites)
        }
        // Uses peekContent, so a recreated view shows the selection again. A quote is asked for
        // only when the slot has an end time; the start is passed even when it is null.
        borrowViewModel.selectedAvailability.observe(viewLifecycleOwner) { event ->
            val availability = event.peekContent()
            binding.selectedCarView.visibility = if (availability == null) View.GONE else View.VISIBLE
            if (availability != null) {
                binding.selectedCarView.selectedCar = availability
                timeSheetViewModel.startEndTime.value?.second?.time?.let { end ->
                    borrowViewModel.getBookingQuote(availability, timeSheetViewModel.startEndTime.value?.first?.time, end)
                }
            }
        }
        // Quotes for an earlier selection can arrive late; only a quote whose availabilityId
        // matches the current selection reaches the car view.
        borrowViewModel.availabilityQuote.observe(viewLifecycleOwner) { quote ->
            if (quote.availabilityId == borrowViewModel.selectedAvailabilityId) {
                binding.selectedCarView.availabilityQuote = quote.quote
            }
        }
        // Read only once: the selection is cleared before the booking's detail screen opens, so
        // coming back does not show the requested car again.
        borrowViewModel.requestedBooking.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { booking ->
                borrowViewModel.setSelectedAvailability(null)
                startActivity(BookingDetailActivity.newIntent(requireContext(), booking))
            }
        }
        borrowViewModel.actionsRequired.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { handleActionRequired(it) }
        }
        // Failures use the empty state: the error's text, or the name of the request type when the
        // error is null.
        borrowViewModel.getFailure().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { failure ->
                binding.noCarsSubtitle.text = failure.error?.toString() ?: failure.requestType.name
                binding.emptyStateContainer.visibility = View.VISIBLE
            }
        }
        // Asked for on every view creation; permissionState is what the request button and the
        // filter read.
        borrowViewModel.fetchPermissions()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Starts at the view model's default position at zoom 11, before any search has run.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(borrowViewModel.approximateDefaultPosition(), 11f))
        // Returning true consumes the tap, so the map's default marker handling does not run. A
        // marker missing from the table selects null, which closes the car view.
        googleMap.setOnMarkerClickListener { marker ->
            borrowViewModel.setSelectedAvailability(markers[marker])
            true
        }
        googleMap.setOnMapClickListener { borrowViewModel.setSelectedAvailability(null) }
        // Every pan or zoom that settles runs a new search for the new bounds.
        googleMap.setOnCameraIdleListener { search() }
        // The visible region needs the map's size: search once the map view is laid out.
        binding.mapView.doOnLayout { search() }
    }

    /** Searches the visible part of the map for the chosen slot; without an end time there is no search. */
    private fun search() {
        // Returns without searching when there is no map, no slot or no end time.
        val bounds = map?.projection?.visibleRegion?.latLngBounds ?: return
        val times = timeSheetViewModel.startEndTime.value ?: return
        val end = times.second.time ?: return
        // The bounds go as north latitude, west longitude, south latitude, east longitude; for
        // example, northeast (10.0, 20.0) with southwest (9.0, 19.0) sends 10.0, 19.0, 9.0, 20.0.
        // A null start searches from now.
        borrowViewModel.updateAvailabilities(
            times.first.time ?: LocalDateTime.now(), end,
            bounds.northeast.latitude, bounds.southwest.longitude,
            bounds.southwest.latitude, bounds.northeast.longitude
        )
    }

    private fun showAvailabilities(availabilities: List<Availability>) {
        // The empty state follows the list even when there is no map yet.
        binding.emptyStateContainer.visibility = if (availabilities.isEmpty()) View.VISIBLE else View.GONE
        val googleMap = map ?: return
        // Old markers leave both the map and the table before the new ones go in.
        markers.keys.forEach { it.remove() }
        markers.clear()
        // A marker is tracked only when addMarker returns one.
        availabilities.forEach { availability ->
            googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(availability.location.latitude, availability.location.longitude))
                    .title(availability.vehicle.regNr ?: availability.vehicle.model)
            )?.let { markers[it] = availability }
        }
    }

    private fun handleActionRequired(action: InitiateBookingRequest.InitiateBookingResult.ActionRequired) {
        // Each kind of required action gets one response: the payment setup for the market, the
        // key dialog, the external confirmation, or a message for a missing key.
        when (action) {
            is InitiateBookingRequest.InitiateBookingResult.ActionRequired.AddPaymentMethod ->
                CarSharingCoordinator().toAddPaymentMethod(action.market)
            is InitiateBookingRequest.InitiateBookingResult.ActionRequired.SelectKey -> {
                // The dialog is kept in [dialog], and its dismissal is handed to
                // BorrowDismissRouter.
                dialog = KeySelectionDialog(
                    requireContext(), action.keys, SpecificKeyResolverCallback(this),
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_borrow)
                ).apply {
                    setOnDismissListener(BorrowDismissRouter(this@BorrowFragment, 0))
                    show()
                }
            }
            is InitiateBookingRequest.InitiateBookingResult.ActionRequired.ConfirmExternal -> {
                // Stored before leaving the app; onResume sends the confirmation with its
                // availability id, times, authId and evreZaId.
                pendingConfirmation = action
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
            }
            // When a key must be added, only the empty state's subtitle changes.
            InitiateBookingRequest.InitiateBookingResult.ActionRequired.AddKey ->
                binding.noCarsSubtitle.text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_borrow)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Cleared before confirming, so a later resume does not confirm the same booking again.
        pendingConfirmation?.let {
            pendingConfirmation = null
            borrowViewModel.confirmBooking(it.availability.id, it.startTime, it.endTime, it.authId, it.evreZaId)
        }
    }

    /**
     * The MapView's start and resume are forwarded after super; its pause, stop and destroy are
     * forwarded before super.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * The car's request button: asks for the booking of the selected car for the chosen slot, or,
         * when the user is not yet a borrower in the car's market (permissionState's markets), asks
         * for the borrower's setup in that market; the setup's completion refreshes the permission.
         */
        @JvmStatic
        fun onBorrowButtonClick(fragment: BorrowFragment, view: View) {
            // When the selection or the permitted markets are unknown, the request goes ahead
            // without the market check.
            val market = fragment.borrowViewModel.selectedAvailability.value?.peekContent()?.vehicle?.market
            val markets = fragment.borrowViewModel.permissionState.value?.markets
            if (market != null && markets != null && market !in markets) {
                CarSharingCoordinator().navigateToSetupBorrower(market)
                return
            }
            fragment.borrowViewModel.requestBooking()
        }

        /** Closes the selected car. */
        @JvmStatic
        fun onCancelClick(fragment: BorrowFragment, view: View) {
            fragment.borrowViewModel.setSelectedAvailability(null)
        }

        @JvmStatic
        fun onDismissed(fragment: BorrowFragment, dialogInterface: DialogInterface) {
            // The request button is enabled again once a dialog closes.
            fragment.binding.selectedCarView.requestBooking.isEnabled = true
        }

        /** A time field: the start moves to now, the end one hour further each tap. */
        @JvmStatic
        fun onBorrowViewClick(fragment: BorrowFragment, view: View) {
            // A null start stands for now, since search reads a null start as now. The end grows
            // by one hour from its current value, so 14:00 becomes 15:00; with no end yet, it
            // becomes an hour from now.
            val times = fragment.timeSheetViewModel.startEndTime.value
            if (view.id == R.id.startTime) {
                fragment.timeSheetViewModel.setStartTime(null)
            } else {
                val end = times?.second?.time ?: LocalDateTime.now()
                fragment.timeSheetViewModel.setEndTime(end.plusHours(1))
            }
        }

        /** Repeats the search for what the map shows now. */
        @JvmStatic
        fun handleBorrowAction(fragment: BorrowFragment) {
            fragment.search()
        }

        /** The filter button opens the filter for the user's markets. */
        @JvmStatic
        fun handleClick(fragment: BorrowFragment, view: View) {
            // When permissions are unknown, the filter opens with an empty market list.
            val markets = fragment.borrowViewModel.permissionState.value?.markets.orEmpty().toTypedArray()
            FilterFragment.newInstance(markets).show(fragment.childFragmentManager, FilterFragment::class.java.name)
        }

        /** A link in the borrow screen's texts opens in the browser. */
        @JvmStatic
        fun handleClick(view: View, url: String) {
            // Leaves the app through an ACTION_VIEW intent for the URL.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun onLoginSuccess(callback: (Any) -> Unit, result: Any) {
            // Passes the result straight to the callback.
            callback(result)
        }
    }
}
