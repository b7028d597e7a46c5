/*
 * Shows a map screen where the owner of the selected vehicle places a drop-off zone, picks start
 * and end times and starts or stops sharing the vehicle. Once the map is ready, the fragment
 * observes the view model's selected-vehicle envelope. Each emission moves the car marker, sets
 * button visibility from the availability and the lender permission state, and redraws the
 * drop-off marker, circle and time labels. User input from map taps, the location field, the time
 * pickers and the details and settings screens goes back through the view model rather than
 * straight to the views. The MapView gets the fragment's lifecycle calls, and the observers that
 * need the map are only registered after onMapReady has stored it.
 */
package eu.normelio.module.carsharing.features.share

import android.content.DialogInterface
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.MaterialCheckBox
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.CarsharingBackendError
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.carsharing.core.data.CarSharingRepository
import eu.normelio.module.carsharing.core.extensions.toPx
import eu.normelio.module.carsharing.core.model.LenderPermissionState
import eu.normelio.module.carsharing.core.model.mapAddressComponentsToString
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile
import eu.normelio.module.carsharing.core.ui.views.DistanceSaldoWarningView
import eu.normelio.module.carsharing.core.ui.views.TimePickerBottomSheet
import eu.normelio.module.carsharing.core.util.CarSharingPreferences
import eu.normelio.module.carsharing.core.util.FragmentSnackbar
import eu.normelio.module.carsharing.core.util.MapCalcUtils
import eu.normelio.module.carsharing.core.util.MapListeners
import eu.normelio.module.carsharing.core.util.MapUtils
import eu.normelio.module.carsharing.core.util.PaymentMethodResolver
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.core.util.ToastUtils
import eu.normelio.module.carsharing.core.util.gone
import eu.normelio.module.carsharing.core.util.visibleOrGone
import eu.normelio.module.carsharing.features.location.CarLocationSelector
import eu.normelio.module.carsharing.features.location.DirectionsRepository
import eu.normelio.module.carsharing.features.location.FixedPlacesProvider
import eu.normelio.module.carsharing.features.location.LocationDetailsActivity
import eu.normelio.module.carsharing.features.location.LocationInput
import eu.normelio.module.carsharing.features.location.LocationRepository
import eu.normelio.module.carsharing.features.location.PlaceSearchResult
import eu.normelio.module.carsharing.features.location.SavedLocationsSelector
import eu.normelio.module.carsharing.features.sharingsettings.SettingsActivity
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.model.ErrorBody
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.log.api.logTag
import eu.normelio.module.log.logDebug
import eu.normelio.module.lynkcotheme.LynkWebView
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import eu.normelio.module.lynkcotheme.map.LynkMarkerOption
import eu.normelio.module.lynkcotheme.util.PermissionDialogUtils
import eu.normelio.module.vehicle.model.VehiclePosition
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ir.Translator
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicBoolean
import app.core.ConfigValue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.util.AppUtils

/**
 * Implements OnMapReadyCallback so the MapView started in onViewCreated hands its map back to
 * onMapReady. Implements MapListeners so the camera, marker and circle events wired by
 * MapUtils.addMapListeners arrive in the override methods below.
 */
class ShareFragment : Fragment(R.layout.fragment_share), OnMapReadyCallback, MapListeners {
    private val TAG = "ShareFragment"
    /**
     * Injected by qualifier and used by getStartText and getEndText for any time that is set.
     */
    private val timeFormatter: DateTimeFormatter by inject(named("dayMonthHourMinuteFormat"))
    /**
     * Separate log tag so the decisions in handleAvailability can be filtered apart from other
     * fragment logging.
     */
    private val handleAvailabilityTag = logTag("HANDLE_AVAILABILITY")
    private val shareViewModel: ShareViewModel by viewModel()
    private val locationRepository: LocationRepository by inject()
    private val carSharing: CarSharing by inject()
    private val directionsRepository: DirectionsRepository by inject()
    private val i18n: Translator by inject()
    private val carsharingPreferences: CarSharingPreferences by inject()
    private val carSharingFeatures: CarSharingFeatures by inject()
    /**
     * Kept apart from subscribers so getUserLocation can drop an earlier location subscription
     * without touching anything else; both containers are cleared in onDestroyView.
     */
    private val locationSubscriber = CompositeDisposable()
    private val subscribers = CompositeDisposable()
    /**
     * Snapshot of the motionContainer constraints, cloned in onViewCreated before any visibility
     * is changed. expandMap and collapseContainer apply it again to restore the normal layout, and
     * showPermissionState edits visibilities inside it so that restoring keeps the right button
     * and delegated-driver container.
     */
    private val baseConstraintSet = ConstraintSet()
    private val snackbarHolder = FragmentSnackbar(this)
    /**
     * Resolved on each access through the holder rather than stored, so it follows the fragment's
     * current view.
     */
    private val snackbar get() = snackbarHolder.getSnackbar()!!
    /**
     * Shared by both time pickers. getAndSet(true) lets only one picker open at a time, and each
     * picker's dismiss listener sets it back to false.
     */
    private val timePickerVisible = AtomicBoolean(false)
    /**
     * Bottom map padding before toPx conversion, used while the parking sheet sits at its peek
     * height; marketNotAvailableHeight below is the value used while the market banner is shown.
     */
    private val bottomPeekHeight = 227
    private val marketNotAvailableHeight = 130

    /**
     * Stays null until onMapReady; every map-dependent method uses a safe call or returns early
     * until then.
     */
    private var map: GoogleMap? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var notAvailableInMarketBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var setupSharingBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * First user fix only; set once by setUserLocation and used by the selected-vehicle observer
     * as the drop-off fallback when the stored coordinates are both 0.0.
     */
    private var startUserLocation: LatLng? = null
    private var userLocationMarker: Marker? = null
    /**
     * The car, drop-off marker and drop-off circle are each created once and then moved;
     * setCarPosition resets carMarker to null so it can be created again.
     */
    private var carMarker: Marker? = null
    private var dropOffZoneCircle: Circle? = null
    private var dropOffZoneMarker: Marker? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; results go to handleSettingsActivityResult.
     */
    private val settingsActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleSettingsActivityResult(result)
    }

    /**
     * Fixed entry for the location input that offers the user-location marker's current position
     * as a place.
     */
    private val currentLocationSelector = object : FixedPlacesProvider() {
        override fun getLocation(data: Any): PlaceSearchResult? {
            // Any data that is not a LatLng yields no result.
            val location =  (data as? LatLng) ?: return null
            return PlaceSearchResult(location)
        }

        override fun getPlaces(): List<Any> {
            return single(userLocationMarker?.position)
        }

        // Inflates the "use current location" row and sets its localized label; the holder carries
        // no extra state, so it is created as a bare anonymous ViewHolder.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_places_search_current_location, parent, false)
            view.findViewById<TextView>(R.id.useCurrentText).text =
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_use_current_location)

            return object : RecyclerView.ViewHolder(view) {}
        }
    }

    /**
     * Accepts only RESULT_OK with a VehicleSettings extra under "PARAMETERS"; anything else is
     * ignored. Unlike the SETTINGS_START_SHARING_CODE path in onActivityResult, this stores the
     * settings without creating an availability.
     */
    private fun handleSettingsActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val vehicleSettings = result.data?.getSerializableExtra("PARAMETERS") as? VehicleSettings
            vehicleSettings?.let {
                shareViewModel.setVehicleSettings(vehicleSettings.vin, vehicleSettings)
            }
        }
    }

    /**
     * Shows the setup container and sign-up button. The vin is read once when the button is set
     * up, so a click uses the vehicle selected at that moment. With a null vin the click does
     * nothing; otherwise the vin is stored in lenderSetupVin before the coordinator navigates.
     */
    private fun setupSignUpButton(market: String) {
        requireView().findViewById<ConstraintLayout>(R.id.containerSetupSharing).visibility =
            View.VISIBLE

        val signUpButton = requireView().findViewById<Button>(R.id.setupSharingBtn)
        signUpButton.visibility = View.VISIBLE
        val vin = shareViewModel.selectedVehicle.value?.vehicle?.vin
        signUpButton.setOnClickListener {
            if (vin != null) {
                shareViewModel.lenderSetupVin = vin
                CarSharingCoordinator().navigateToSetupLender(vin, market)
            }
        }
    }

    /**
     * Hides the start, stop and payout buttons and both sheets, disables the two time fields and
     * the location input, and paints the time text white. The click listeners stay attached, but
     * disabled views do not deliver clicks. setupFullLenderClickListeners turns the fields back
     * on.
     */
    private fun disableAndHideFullLenderUi() {
        requireView().findViewById<Button>(R.id.startSharingBtn).visibility = View.GONE
        requireView().findViewById<Button>(R.id.stopSharingBtn).visibility = View.GONE
        requireView().findViewById<Button>(R.id.buttonSetupBankAccount).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.parkingInfoContainer).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.containerSetupSharing).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.endTime).isEnabled = false
        requireView().findViewById<TextView>(R.id.startTime).isEnabled = false
        requireView().findViewById<LocationInput>(R.id.locationInput).disableEdit()

        requireView().findViewById<TextView>(R.id.endTime)
            .setTextColor(requireContext().getColor(eu.normelio.module.lynkcotheme.R.color.white))
        requireView().findViewById<TextView>(R.id.startTime)
            .setTextColor(requireContext().getColor(eu.normelio.module.lynkcotheme.R.color.white))
    }

    private fun hideSignUpButton() {
        requireView().findViewById<Button>(R.id.setupSharingBtn).visibility = View.GONE
    }

    private fun hideMarketNotAvailable() {
        requireView().findViewById<ConstraintLayout>(R.id.containerSharingNotAvailable).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.containerSetupSharing).visibility =
            View.GONE
    }

    /**
     * Called on each FULL_LENDER emission. setOnClickListener and the lambda properties replace
     * earlier handlers rather than add to them, so repeated calls leave one handler per view. The
     * turquoise text marks the fields as active, against the white used when they are disabled.
     */
    private fun setupFullLenderClickListeners() {
        val turquoise = requireContext().getColor(eu.normelio.module.lynkcotheme.R.color.turquoise)

        val buttonSettings: TextView = requireView().findViewById<TextView>(R.id.startTime)
        buttonSettings.setTextColor(turquoise)
        buttonSettings.isEnabled = true

        buttonSettings.setOnClickListener { showTimePickerStart() }

        val endTime = requireView().findViewById<TextView>(R.id.endTime)
        endTime.setTextColor(turquoise)
        endTime.isEnabled = true

        endTime.setOnClickListener { showTimePickerEnd() }

        val locationInput = requireView().findViewById<LocationInput>(R.id.locationInput)
        // A missing description is passed as an empty string. The camera then moves to wherever
        // the drop-off marker currently is.
        locationInput.onLocation = {
            shareViewModel.setDropOffZone(it.location, it.description ?: "", it.parkingInfo)
            moveMapToDropZoneAnimated()
        }
        // Clears the drop-off in the view model, then re-centres on the existing drop-off marker,
        // if any.
        locationInput.onClear = {
            shareViewModel.resetDropOffZone()
            setMapToDropZone()
        }

        // Opens the details editor seeded with the current parking information. The edited text
        // comes back in onActivityResult under LOCATION_DETAILS_CODE. Nothing opens while no
        // vehicle is selected.
        requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).buttonClickListener = {
            shareViewModel.selectedVehicle.value?.let { vehicleEnvelope ->
                startActivityForResult(
                    LocationDetailsActivity.newIntent(
                        requireContext(),
                        vehicleEnvelope.availabilityEdits.parkingInformation
                    ),
                    LOCATION_DETAILS_CODE,
                    ActivityOptions.makeCustomAnimation(
                        requireContext(),
                        R.anim.slide_up_in,
                        R.anim.no_change
                    ).toBundle()
                )
            }
        }
    }

    /**
     * Centres the camera on the drop-off marker at zoom 13; it does nothing before both the map
     * and the marker exist.
     */
    private fun moveMapToDropZoneAnimated() {
        dropOffZoneMarker?.let { marker ->
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 13f))
        }
    }

    /**
     * Same camera move as the method above; used after the drop-off is cleared.
     */
    private fun setMapToDropZone() {
        dropOffZoneMarker?.let { marker ->
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 13f))
        }
    }

    /**
     * A tap places the drop-off at the tapped point with an empty description. handleAvailability
     * installs this only while no availability is active.
     */
    private fun addMapInputListeners() {
        map?.setOnMapClickListener { shareViewModel.setDropOffZone(it, "") }
    }

    /**
     * Swaps in a no-op listener so map taps no longer move the drop-off while an availability is
     * active.
     */
    private fun removeMapInputListeners() {
        map?.setOnMapClickListener {}
    }

    /**
     * true applies the constraints loaded from activity_share_expanded, and false restores
     * baseConstraintSet. Both animate the motionContainer over 350 ms.
     */
    private fun collapseContainer(collapse: Boolean) {
        if (collapse) {
            val constraint = ConstraintSet()
            constraint.load(requireActivity(), R.layout.activity_share_expanded)
            val transition = AutoTransition().apply {
                setDuration(350)
            }
            TransitionManager.beginDelayedTransition(
                requireView().findViewById(R.id.motionContainer),
                transition
            )
            constraint.applyTo(requireView().findViewById(R.id.motionContainer))
        } else {
            val transition = AutoTransition().apply {
                setDuration(350)
            }
            TransitionManager.beginDelayedTransition(
                requireView().findViewById(R.id.motionContainer),
                transition
            )
            baseConstraintSet.applyTo(requireView().findViewById(R.id.motionContainer))
        }
    }

    /**
     * Toggles between the normal and the expanded map. Going back to normal restores the base
     * constraints, sets the sheet peek to the parking container's height and puts the bottom
     * padding back. Expanding sets the peek to 0, loads fragment_share_expanded and removes the
     * padding. For example, with the state false the else branch runs, the state becomes true, and
     * collapseContainer(true) follows.
     */
    private fun expandMap() {
        if (shareViewModel.mapExpandedState()) {
            bottomSheetBehavior.peekHeight =
                requireView().findViewById<ConstraintLayout>(R.id.parkingInfoContainer).height

            val transition = AutoTransition().apply {
                setDuration(350)
            }
            TransitionManager.beginDelayedTransition(
                requireView().findViewById(R.id.motionContainer),
                transition
            )
            baseConstraintSet.applyTo(requireView().findViewById(R.id.motionContainer))
            shareViewModel.setMapExpanded(false)
            // Skipped while the market banner is visible so the padding set by
            // showMarketNotAvailable is not overwritten.
            if (requireView().findViewById<ConstraintLayout>(R.id.containerSharingNotAvailable).visibility != View.VISIBLE)
                map?.setPadding(0, 0, 0, bottomPeekHeight.toPx(requireContext()))
        } else {
            bottomSheetBehavior.peekHeight = 0
            val constraint = ConstraintSet()
            constraint.load(requireContext(), R.layout.fragment_share_expanded)
            val transition = AutoTransition().apply {
                setDuration(350)
            }
            TransitionManager.beginDelayedTransition(
                requireView().findViewById(R.id.motionContainer),
                transition
            )
            constraint.applyTo(requireView().findViewById(R.id.motionContainer))
            shareViewModel.setMapExpanded(true)
            if (requireView().findViewById<ConstraintLayout>(R.id.containerSharingNotAvailable).visibility != View.VISIBLE)
                map?.setPadding(0, 0, 0, 0)
        }

        // mapExpandedState() now returns the value set in the branch above, so collapseContainer
        // applies the layout that matches the new state.
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.motionContainer))
        collapseContainer(shareViewModel.mapExpandedState())
    }

    /**
     * Order matters here: the base constraints are cloned before any visibility change, and
     * MapsInitializer runs before the MapView is created. getMapAsync later calls onMapReady,
     * where the map-dependent observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.application
        AppUtils.init()

        baseConstraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.motionContainer))

        MapsInitializer.initialize(requireContext())
        requireView().findViewById<MapView>(R.id.mapView).apply {
            onCreate(savedInstanceState)
            getMapAsync(this@ShareFragment)
        }
        // Static labels are filled from the localized string source rather than from the layout.
        requireView().findViewById<TextView>(R.id.textView).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_start)
        requireView().findViewById<TextView>(R.id.textView2).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_end)
        requireView().findViewById<TextView>(R.id.startTime).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_now)
        requireView().findViewById<Button>(R.id.setupSharingBtn).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_setup_sharing)
        requireView().findViewById<DistanceSaldoWarningView>(R.id.shareFragmentDistanceSaldo).content = (
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_increase_rate_recommendation)
        )

        requireView().findViewById<Button>(R.id.startSharingBtn).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_start_sharing)
        requireView().findViewById<Button>(R.id.stopSharingBtn).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_stop_sharing)
        requireView().findViewById<Button>(R.id.buttonSetupBankAccount).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_set_up_payout_account)
        requireView().findViewById<TextView>(R.id.delegatedDriverSettingsMessage).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_delegated_driver_share)
        requireView().findViewById<TextView>(R.id.textSharingNotAvailable).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing_not_available_in_your_market)
        requireView().findViewById<TextView>(R.id.textLearnMoreMarket).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_learn_more)
        requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).title = (
            carSharing.lynkLocalizedStringForKey(
                R.string.car_sharing_important_info
            )
        )
        requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).subTitle = (
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_location_input_placeholder)
        )
        requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).buttontext = (
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_add)
        )

        requireView().findViewById<LocationInput>(R.id.locationInput).setHint(
            carSharing.lynkLocalizedStringForKey(eu.normelio.module.map.R.string.map_drop_off_location)
        )

        requireView().findViewById<Button>(R.id.buttonSettings).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_share_settings)

        // All three sheets start collapsed and cannot be swiped away, then all are set to GONE
        // until showPermissionState decides which one to show.
        bottomSheetBehavior =
            BottomSheetBehavior.from(requireView().findViewById(R.id.parkingInfoContainer))

        notAvailableInMarketBehavior =
            BottomSheetBehavior.from(requireView().findViewById(R.id.containerSharingNotAvailable))

        setupSharingBehavior =
            BottomSheetBehavior.from(requireView().findViewById(R.id.containerSetupSharing))

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        bottomSheetBehavior.isHideable = false

        notAvailableInMarketBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        notAvailableInMarketBehavior.isHideable = false

        setupSharingBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        setupSharingBehavior.isHideable = false

        requireView().findViewById<ConstraintLayout>(R.id.parkingInfoContainer).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.containerSharingNotAvailable).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.containerSetupSharing).visibility =
            View.GONE

        // Fixed places are added in the order current location, car location, saved locations.
        shareViewModel.fetchSavedLocations()
        requireView().findViewById<LocationInput>(R.id.locationInput).addFixedPlaces(currentLocationSelector)
        requireView().findViewById<LocationInput>(R.id.locationInput).addFixedPlaces(CarLocationSelector(shareViewModel))
        requireView().findViewById<LocationInput>(R.id.locationInput).addFixedPlaces(
            SavedLocationsSelector(
                carSharing,
                shareViewModel
            )
        )
        // Only event content that has not yet been handled is shown. Market mismatches are
        // recognised by the backend error code ERR_BAD_MARKET or by the message text and get a
        // dismissible dialog. Any other error, including one that is not a ServerError
        // (requestError is then null), goes to the error snackbar.
        shareViewModel.getError().observe(viewLifecycleOwner) { errorEvent ->
            errorEvent.getContentIfNotHandled()?.let {
                val requestError = it as? RequestError.ServerError
                val response: ErrorBody? = requestError?.body
                if (response != null && (
                            response.code == CarsharingBackendError.ERR_BAD_MARKET.name
                                    || response.message.contains("Vehicle is not a part of the drop off locations market")
                            )
                ) {
                    val builder = LynkDialog(requireContext())
                    builder.title(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_change_location))
                    builder.description(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_only_share_in_registered_market))
                    val button = DialogButton(requireContext())
                    button.type(DialogButtonType.MAIN)
                    button.action(
                        carSharing.lynkLocalizedStringForKey(R.string.car_sharing_key_tag_got_it)
                    ) { builder.dismiss() }
                    builder.addButton(button)
                    builder.show()
                } else {
                    ToastUtils.showErrorSnackbar(
                        snackbar,
                        it
                    )
                }
            }
        }

        // When a vehicle is present but has no saved settings, the settings screen opens first.
        // Its result under SETTINGS_START_SHARING_CODE then saves the settings and creates the
        // availability. In every other case, including no selected envelope or vehicle, the
        // availability is created directly. A null vin is passed as an empty string.
        requireView().findViewById<Button>(R.id.startSharingBtn).setOnClickListener {
            val vehicleEnvelope = shareViewModel.selectedVehicle.value
            val vehicle = vehicleEnvelope?.vehicle
            // Without saved sharing settings the settings screen is opened first
            if (vehicleEnvelope != null && vehicle != null && vehicleEnvelope.settingsResponse?.settings == null) {
                startActivityForResult(
                    SettingsActivity.newIntent(
                        requireContext(),
                        vehicle.vin ?: "",
                        vehicleEnvelope.lifecycleInfo?.marketProvisioningDetails,
                        null
                    ),
                    SETTINGS_START_SHARING_CODE
                )
            } else {
                shareViewModel.createAvailabilityForCar()
            }
        }
        // Deletes the car's availabilities; the resulting envelope then flips the buttons through
        // handleAvailability.
        requireView().findViewById<Button>(R.id.stopSharingBtn).setOnClickListener {
            shareViewModel.deleteAvailabilitiesForCar()
        }
        // Navigates to lender setup for the payout account only when both the vin and the market
        // are known.
        requireView().findViewById<Button>(R.id.buttonSetupBankAccount).setOnClickListener {
            val vehicleEnvelope = shareViewModel.selectedVehicle.value
            val vin = vehicleEnvelope?.vehicle?.vin
            val market = vehicleEnvelope?.lifecycleInfo?.marketProvisioningDetails
            if (vin != null && market != null) {
                CarSharingCoordinator().navigateToSetupLender(vin, market)
            }
        }
        // Needs lifecycle info for the market. The result goes through settingsActivityResult,
        // which stores settings without starting sharing.
        requireView().findViewById<Button>(R.id.buttonSettings).setOnClickListener {
            val vehicleEnvelope = shareViewModel.selectedVehicle.value
            val lifecycleInfo = vehicleEnvelope?.lifecycleInfo
            if (vehicleEnvelope != null && lifecycleInfo != null) {
                val vin = vehicleEnvelope.vehicle?.vin ?: ""
                settingsActivityResult.launch(
                    SettingsActivity.newIntent(
                        requireContext(),
                        vin,
                        lifecycleInfo.marketProvisioningDetails,
                        vehicleEnvelope.settingsResponse?.settings
                    )
                )
            }
        }

        // Shown only when the config value equals BooleanValue(true); showBetaDialog also checks
        // the stored preference.
        if (carSharingFeatures.betaBrandingEnabled.value == ConfigValue.BooleanValue(true)) {
            showBetaDialog()
        }
    }

    /**
     * A null end time shows the localized "no end time" text; otherwise the injected formatter is
     * used.
     */
    private fun getEndText(endTime: LocalDateTime?): String {
        return if (endTime == null) {
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_no_end_time)
        } else {
            timeFormatter.format(endTime)
        }
    }

    /**
     * A null start time means sharing starts immediately and shows the localized "now" text.
     */
    private fun getStartText(startTime: LocalDateTime?): String {
        return if (startTime == null) {
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_now)
        } else {
            timeFormatter.format(startTime)
        }
    }

    /**
     * Checks if the location permission is granted and requests it otherwise.
     */
    private fun getUserLocation() {
        // When permission is held, any earlier location subscription is cleared before a new one
        // is added, so a repeat call after a grant keeps one subscription. Location errors go to
        // an empty handler and are dropped.
        val locationPermissionGranted: Int = ContextCompat.checkSelfPermission(
            requireContext(),
            locationPermission
        )

        if (locationPermissionGranted == PackageManager.PERMISSION_GRANTED) {
            locationSubscriber.clear()
            locationSubscriber.add(
                locationRepository.getUserLocation()
                    .subscribe(
                        {
                            setUserLocation(it)
                        },
                        { }
                    )
            )
        } else {
            // The outcome arrives in onRequestPermissionsResult under MAP_PERMISSION_CODE.
            PermissionDialogUtils.requestPermission(this, MAP_PERMISSION_CODE, locationPermission)
        }
    }

    /**
     * The marker is created on the first fix; if the map is not ready yet, it stays null and the
     * next fix tries again. Only the first fix sets startUserLocation. When the selected vehicle
     * has no known position, that fix also becomes the drop-off with the address " ". A single
     * space is not empty, so updateDropZone shows it as text instead of reverse-geocoding.
     */
    private fun setUserLocation(it: Location) {
        val currentLocation = LatLng(it.latitude, it.longitude)
        if (userLocationMarker == null) {
            userLocationMarker = map?.addMarker(LynkMarkerOption.getUserMarkerOption(requireContext(), currentLocation))
        }
        userLocationMarker?.position = currentLocation

        if (startUserLocation == null) {
            startUserLocation = currentLocation
            shareViewModel.selectedVehicle.value?.let { vehicle ->
                if(!isPositionKnown(vehicle.availabilityEdits)) {
                    updateDropZone(currentLocation, " ")
                }
            }
        }
    }

    /**
     * Called if the map view is ready
     * If permissions to get the user location were granted, get it
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Does nothing if the fragment has no context. Subscribers are set up before the location
        // request so fixes and envelopes can draw on the map. The padding is first set to
        // bottomPeekHeight and later replaced by the one-shot layout listener.
        context?.let { mapContext: Context ->
            map = googleMap
            MapUtils.addMapListeners(mapContext, googleMap, this)
            // A long press toggles the expanded map for every permission state except SIGN_UP;
            // while the state is null, nothing happens.
            googleMap.setOnMapLongClickListener {
                shareViewModel.selectedVehicle.value?.permissionState?.let { permissionState ->
                    if (permissionState != LenderPermissionState.SIGN_UP) {
                        expandMap()
                    }
                }
            }
            setupSubscribersWhenMapInitialized()
            getUserLocation()

            // Waits for the first layout in which buttonView has a non-zero height, then removes
            // itself, so the padding is computed once.
            requireView().findViewById<LinearLayout>(R.id.buttonView).viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val buttonView = requireView().findViewById<LinearLayout>(R.id.buttonView)
                    if (buttonView != null && buttonView.viewTreeObserver.isAlive && buttonView.height != 0) {
                        buttonView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val parkingInfoHeight = requireView().findViewById<ConstraintLayout>(R.id.parkingInfoContainer).height
                        // Pads the map bottom by the button row, the parking container and 20 px.
                        // For example, 300 + 500 + 20 gives 820 px, which keeps the camera target
                        // above both.
                        googleMap.setPadding(0, 0, 0, buttonView.height + parkingInfoHeight + 20)
                    }
                }
            })

            googleMap.setPadding(0, 0, 0, bottomPeekHeight.toPx(requireContext()))
        }
    }

    /**
     * Registered only from onMapReady, so setCarPosition and updateDropZone always find a map. For
     * each envelope, handleAvailability runs before showPermissionState, so showPermissionState's
     * hiding and disabling wins for lenders who are not full lenders.
     */
    private fun setupSubscribersWhenMapInitialized() {
        shareViewModel.selectedVehicle
            .observe(viewLifecycleOwner) {
                setCarPosition(it.vehicle?.position)
                handleAvailability(it.availability, it.permissionState, it.settingsResponse)
                showPermissionState(it.permissionState, it.lifecycleInfo)

                // If no user fix has arrived yet, the fallback is LatLng(0.0, 0.0).
                val startUserLocation = startUserLocation ?: LatLng(0.0, 0.0)
                val latitude = it.availabilityEdits.latitude
                val longitude = it.availabilityEdits.longitude
                // Only both coordinates at 0.0 count as unset; for example, 0.0 latitude with 12.5
                // longitude is used as a real position with its stored address.
                if (latitude == 0.0 && longitude == 0.0) {
                    updateDropZone(startUserLocation, " ")
                } else {
                    updateDropZone(LatLng(it.availabilityEdits.latitude, it.availabilityEdits.longitude), it.availabilityEdits.address)
                }

                // Stored times are converted for display; a null value keeps the "now" or "no end
                // time" text.
                val timeValueStart = it.availabilityEdits.startTime?.let { startTime -> DateTimeUtils.toLocalDateTime(startTime) }
                val timeValueEnd = it.availabilityEdits.endTime?.let { endTime -> DateTimeUtils.toLocalDateTime(endTime) }

                requireView().findViewById<TextView>(R.id.startTime).text =
                    getStartText(timeValueStart)
                requireView().findViewById<TextView>(R.id.endTime).text =
                    getEndText(timeValueEnd)

                // With text present, the tile shows it and offers "edit". An empty string shows
                // the localized "no info" text with "add".
                val parkingInfoText = it.availabilityEdits.parkingInformation
                if (parkingInfoText.isNotEmpty()) {
                    requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).subTitle = (
                        parkingInfoText
                    )
                    requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).buttontext = (
                        carSharing.lynkLocalizedStringForKey(R.string.car_sharing_edit)
                    )
                } else {
                    requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).subTitle = (
                        carSharing.lynkLocalizedStringForKey(R.string.car_sharing_no_info)
                    )
                    requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).buttontext = (
                        carSharing.lynkLocalizedStringForKey(R.string.car_sharing_add)
                    )
                }
            }

        // hasAccount is read from the payment resolver, so each payment status emission re-runs
        // handleAvailability with the current envelope to update the payout and sharing buttons.
        shareViewModel.paymentMethodResolver.stripeliveData.observe(
            viewLifecycleOwner
        ) {
            logDebug(PaymentMethodResolver.tag) { "Stripe status: $it" }

            refreshAvailability()
        }
    }

    /**
     * Chooses the sharing buttons and input mode. SIGN_UP returns before changing anything and
     * leaves the layout to showPermissionState. An availability with a non-null deleted value
     * counts as none. Example: full lender, no account, no availability gives stop hidden, start
     * hidden and the payout button shown.
     */
    private fun handleAvailability(
        availability: Availability?,
        permissionState: LenderPermissionState?,
        settingsResponse: ShareViewModel.SettingsResponse?,
    ) {
        if (permissionState == LenderPermissionState.SIGN_UP) {
            logDebug(handleAvailabilityTag) {
                "Hide all lender information and prompt the user to sign up"
            }

            return
        }

        val fullLender = permissionState == LenderPermissionState.FULL_LENDER
        val hasAccount = shareViewModel.paymentMethodResolver.hasAccount()
        val hasAvailability = if (availability != null) {
            availability.deleted == null
        } else false

        logDebug(handleAvailabilityTag) {
            "FullLender $fullLender, hasAccount $hasAccount, hasAvailability $hasAvailability"
        }

        // While sharing is active, the drop-off cannot be edited from the input or from map taps.
        // Stop appears only for a full lender with an account.
        if (hasAvailability) {
            requireView().findViewById<Button>(R.id.startSharingBtn).gone()
            requireView().findViewById<Button>(R.id.stopSharingBtn).visibleOrGone(fullLender && hasAccount)
            requireView().findViewById<Button>(R.id.buttonSetupBankAccount).visibleOrGone(fullLender && !hasAccount)
            requireView().findViewById<LocationInput>(R.id.locationInput).disableEdit()
            removeMapInputListeners()
        } else {
            requireView().findViewById<Button>(R.id.stopSharingBtn).gone()
            requireView().findViewById<Button>(R.id.startSharingBtn).visibleOrGone(fullLender && hasAccount)
            requireView().findViewById<Button>(R.id.buttonSetupBankAccount).visibleOrGone(fullLender && !hasAccount)
            // Without a settings response, the start button stays disabled with the loading title
            // until an envelope that carries one arrives.
            if (settingsResponse != null) {
                requireView().findViewById<Button>(R.id.startSharingBtn)?.apply {
                    isEnabled = true
                    text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_start_sharing)
                }
            } else {
                requireView().findViewById<Button>(R.id.startSharingBtn)?.apply {
                    isEnabled = false
                    text = carSharing.lynkLocalizedStringForKey(R.string.overlay_loading_title)
                }
            }
            // With no active availability, the drop-off can be edited again from the input and by
            // tapping the map.
            requireView().findViewById<LocationInput>(R.id.locationInput).enableEdit()
            addMapInputListeners()
        }
    }

    /**
     * The checks run in this order: no lifecycle info hides everything, including the banner. A
     * market that is null or not in availableMarkets shows the banner. Otherwise the permission
     * state picks the sign-up, full-lender or delegated-driver layout, and a null or other state
     * changes nothing. Each branch also updates baseConstraintSet so a later restore in expandMap
     * keeps the same visibilities.
     */
    private fun showPermissionState(
        permissionState: LenderPermissionState?,
        lifecycleInfo: GetVehicleResponse?
    ) {
        val market = lifecycleInfo?.marketProvisioningDetails

        if (lifecycleInfo == null) {
            disableAndHideFullLenderUi()
            hideSignUpButton()
            hideMarketNotAvailable()
        } else if (market == null || !CarSharingRepository.availableMarkets.contains(market)) {
            disableAndHideFullLenderUi()
            hideSignUpButton()
            showMarketNotAvailable()
        } else {
            when (permissionState) {
                LenderPermissionState.SIGN_UP -> {
                    disableAndHideFullLenderUi()
                    hideMarketNotAvailable()
                    requireView().findViewById<ConstraintLayout>(R.id.containerDelegatedDriver).visibility = View.GONE
                    setupSignUpButton(market)
                    baseConstraintSet.setVisibility(requireView().findViewById<Button>(R.id.setupSharingBtn).id, View.VISIBLE)
                    baseConstraintSet.setVisibility(requireView().findViewById<ConstraintLayout>(R.id.containerDelegatedDriver).id, View.GONE)
                }
                LenderPermissionState.FULL_LENDER -> {
                    hideSignUpButton()
                    hideMarketNotAvailable()
                    requireView().findViewById<ConstraintLayout>(R.id.containerDelegatedDriver).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.parkingInfoContainer).visibility = View.VISIBLE
                    setupFullLenderClickListeners()
                    requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).showButton(true)
                    baseConstraintSet.setVisibility(requireView().findViewById<Button>(R.id.setupSharingBtn).id, View.GONE)
                    baseConstraintSet.setVisibility(requireView().findViewById<ConstraintLayout>(R.id.containerDelegatedDriver).id, View.GONE)
                }
                LenderPermissionState.PARTIAL_LENDER -> {
                    hideSignUpButton()
                    hideMarketNotAvailable()
                    requireView().findViewById<ConstraintLayout>(R.id.containerDelegatedDriver).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.parkingInfoContainer).visibility = View.VISIBLE
                    requireView().findViewById<ButtonListTile>(R.id.locationDetailsTile).showButton(false)
                    disableAndHideFullLenderUi()
                    baseConstraintSet.setVisibility(requireView().findViewById<Button>(R.id.setupSharingBtn).id, View.GONE)
                    baseConstraintSet.setVisibility(requireView().findViewById<ConstraintLayout>(R.id.containerDelegatedDriver).id, View.VISIBLE)
                }
                else -> {}
            }
        }
    }
    /**
     * Shows the market banner with a clickable "learn more" span. The span target and the in-app
     * web page are built from the carSharingUrl string, and the map bottom padding is set to
     * marketNotAvailableHeight.
     */
    private fun showMarketNotAvailable() {
        requireView().findViewById<ConstraintLayout>(R.id.containerSharingNotAvailable).visibility =
            View.VISIBLE

        val learnMore = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_learn_more)

        val carSharingUrl = "carbrand.example/sharing"

        val learnMoreClickAction = {
            val pageTitle = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing)
            startActivity(
                LynkWebView.newIntent(
                    requireContext(), "https://www." + carSharingUrl, pageTitle
                )
            )
        }
        requireView().findViewById<TextView>(R.id.textLearnMoreMarket).text =
            StringUtils.makeClickableSpan(learnMore, carSharingUrl, learnMoreClickAction)
        requireView().findViewById<TextView>(R.id.textLearnMoreMarket).movementMethod =
            LinkMovementMethod.getInstance()

        map?.setPadding(0, 0, 0, marketNotAvailableHeight.toPx(requireContext()))
    }

    /**
     * Forwards resume to the MapView and asks for a fresh payment status; a change then reaches
     * refreshAvailability through the observer in setupSubscribersWhenMapInitialized.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mapView)?.onResume()
        shareViewModel.refreshStripeStatus()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mapView)?.onPause()
    }

    /**
     * clear() disposes the current subscriptions but leaves both containers usable, since the
     * fragment instance can create a new view later.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        requireView().findViewById<MapView>(R.id.mapView)?.onDestroy()

        locationSubscriber.clear()
        subscribers.clear()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        requireView().findViewById<MapView>(R.id.mapView).onLowMemory()
    }

    /**
     * Returning true marks the click as consumed, so the map's default marker handling does not
     * run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Prevent default marker click behavior
        return marker != null
    }

    /**
     * A grant retries getUserLocation, which now subscribes. A denial shows the rationale dialog.
     * Other request codes are left to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MAP_PERMISSION_CODE -> {
                if (PermissionDialogUtils.isPermissionGranted(permissions, grantResults, locationPermission)) {
                    getUserLocation()
                } else {
                    showRationaleDialog()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<MapView>(R.id.mapView)?.onStart()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<MapView>(R.id.mapView)?.onStop()
    }

    /**
     * The drop-off circle's radius is recomputed while the camera moves and again when it stops,
     * so it tracks the zoom.
     */
    override fun onCameraMove() {
        updateCircles()
    }

    override fun onCameraIdle() {
        updateCircles()
    }

    override fun onCircleClick(circle: Circle) {}

    /**
     * Radius comes from MapCalcUtils for the circle's centre and the current zoom. Nothing happens
     * before the map or the circle exists.
     */
    private fun updateCircles() {
        val map = this.map ?: return
        val zoomLevel = map.cameraPosition.zoom.toDouble()
        dropOffZoneCircle?.let { circle ->
            circle.radius = MapCalcUtils.getCircleSize(requireContext(), circle.center, zoomLevel)
        }
    }

    /**
     * Re-runs the button logic on the last envelope without a new emission; nothing happens while
     * no vehicle is selected.
     */
    fun refreshAvailability() {
        shareViewModel.selectedVehicle.value?.run {
            handleAvailability(availability, permissionState, settingsResponse)
        }
    }

    /**
     * A null position removes the marker and resets the field, so the next known position creates
     * a fresh marker. Otherwise the marker is created once, if the map is ready, and then only
     * moved.
     */
    fun setCarPosition(position: VehiclePosition?) {
        if (position != null) {
            val carPositionLatLng = LatLng(position.latitude, position.longitude)

            if (carMarker == null) {
                carMarker = map?.addMarker(
                    MapUtils.getVehicleMarker(
                        requireContext(),
                        carPositionLatLng.latitude,
                        carPositionLatLng.longitude,
                        true
                    ).apply {
                        alpha(1f)
                    })

                this.carMarker?.alpha = 1f
            }

            this.carMarker?.let { marker ->
                marker.position = carPositionLatLng
            }

        } else {
            carMarker?.remove()
            carMarker = null
        }
    }

    /**
     * Treats a position as unknown only when both coordinates are exactly 0.0; for example, (0.0,
     * 5.0) counts as known.
     */
    private fun isPositionKnown(params: AvailabilityParameters): Boolean {
        return !(params.latitude == 0.0 && params.longitude == 0.0)
    }

    /**
     * Distinct request codes route the two onActivityResult results and the location permission
     * result.
     */
    companion object {
        const val LOCATION_DETAILS_CODE = 3
        const val SETTINGS_START_SHARING_CODE = 4
        const val MAP_PERMISSION_CODE = 2
        private const val locationPermission = "android.permission.ACCESS_FINE_LOCATION"

        /** The start time picker's dismiss (BorrowDismissRouter's other kind): the picker may open again. */
        @JvmStatic
        fun onStartTimePickerDismissed(fragment: ShareFragment, dialog: DialogInterface) {
            fragment.timePickerVisible.set(false)
        }

        /** A user-location failure (TaggedConsumer's kind 1): hands it to the handler. */
        @JvmStatic
        fun onUserLocationError(handler: (Any?) -> Unit, error: Any?) {
            handler(error)
        }
    }
    /**
     * Clears the field first so an old address is not shown while the reverse geocode runs. The
     * callback is bound to viewLifecycleOwner and fills in the resolved address, using an empty
     * string as the fallback.
     */
    private fun showSelectedAddress(location: LatLng) {
        requireView().findViewById<LocationInput>(R.id.locationInput).setText("")

        directionsRepository.getGeoLocation(
            location.latitude,
            location.longitude,
            UiCallback(viewLifecycleOwner, {
                requireView().findViewById<LocationInput>(R.id.locationInput).setText(
                    mapAddressComponentsToString(it, "")
                )
            })
        )
    }

    /**
     * Opens the start picker on the stored start time, or on the current time when none is set; a
     * chosen value goes to setStartTime.
     */
    private fun showTimePickerStart() {
        // Don't allow showing the dialog twice
        if (timePickerVisible.getAndSet(true)) return

        val availabilityEdits = shareViewModel.selectedVehicle.value?.availabilityEdits
        val currentStartTime = availabilityEdits?.startTime?.let { DateTimeUtils.toLocalDateTime(it) } ?: LocalDateTime.now()

        val timePicker = TimePickerBottomSheet.createLenderPickStart(
            requireContext(),
            i18n,
            currentStartTime,
            shareViewModel::setStartTime
        )

        // Reset atomic boolean when dialog is dismissed
        timePicker.setOnDismissListener {
            timePickerVisible.set(false)
        }

        timePicker.show()
    }

    /**
     * Builds the end picker from the stored start time, or the current time if none is set.
     */
    private fun showTimePickerEnd() {
        // Don't allow showing the dialog twice
        if (timePickerVisible.getAndSet(true)) return

        val availabilityEdits = shareViewModel.selectedVehicle.value?.availabilityEdits
        // Sensible defaults if start or end times are missing
        val currentStartTime = availabilityEdits?.startTime?.let { DateTimeUtils.toLocalDateTime(it) } ?: LocalDateTime.now()
        // Default end is two hours after the start; for example, a start of 09:30 gives 11:30.
        // This value is passed as the picker's first time, and it is also the preselected end when
        // no end is stored.
        val currentEndTime = currentStartTime.plusHours(2)

        val currentEnd = availabilityEdits?.endTime?.let { DateTimeUtils.toLocalDateTime(it) } ?: currentEndTime

        val timePicker = TimePickerBottomSheet.createLenderPickEnd(
            requireContext(),
            i18n,
            currentEndTime,
            currentEnd,
            shareViewModel::setEndTime
        )

        // Reset atomic boolean when dialog is dismissed
        timePicker.setOnDismissListener {
            timePickerVisible.set(false)
        }

        timePicker.show()
    }

    /**
     * Shown only while the preference allows it. The button reports the "don't show again"
     * checkbox state to acceptBetaPopup.
     */
    private fun showBetaDialog() {
        if (carsharingPreferences.shouldShowLenderBetaPopup) {
            val builder = LynkDialog(requireContext())
            builder.title(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_beta))
                .description(
                    carSharing.lynkLocalizedStringForKey(
                        R.string.car_sharing_beta_description
                    )
                ).addCheckBox(
                    carSharing.lynkLocalizedStringForKey(
                        R.string.car_sharing_dont_show_again
                    )
                )
            val button = DialogButton(requireContext())
            button.type(DialogButtonType.MAIN)
            button.action(
                carSharing.lynkLocalizedStringForKey(
                    R.string.car_sharing_key_tag_got_it
                )
            ) {
                shareViewModel.acceptBetaPopup(builder.findViewById<MaterialCheckBox>(eu.normelio.module.lynkcotheme.R.id.checkbox).isChecked)
            }
            builder.addButton(button)
            builder.show()
        }
    }

    /**
     * Does nothing before the map exists. A non-empty address is shown as is; a null or empty one
     * triggers reverse geocoding. The marker and circle are created on first use and afterwards
     * only moved and made visible. The circle starts with radius 0.0 and gets its real size from
     * updateCircles before the camera is centred.
     */
    private fun updateDropZone(location: LatLng, address: String? = null) {
        val map = this.map ?: return

        if (address != null && address.isNotEmpty()) {
            requireView().findViewById<LocationInput>(R.id.locationInput).setText(address)
        } else {
            showSelectedAddress(location)
        }

        if (dropOffZoneMarker == null) {
            dropOffZoneMarker = map.addMarker(
                MapUtils.getParkingMarker(
                    requireContext(),
                    location
                )
            )
        }
        dropOffZoneMarker?.apply {
            position = location
            isVisible = true
        }

        if (dropOffZoneCircle == null) {
            dropOffZoneCircle = map.addCircle(
                MapUtils.getCircleOptions(
                    requireContext(),
                    location,
                    0.0,
                    eu.normelio.module.lynkcotheme.R.color.green_70,
                    eu.normelio.module.lynkcotheme.R.color.green
                )
            )
        }
        dropOffZoneCircle?.apply {
            center = location
            isVisible = true
        }

        updateCircles()
        moveMapToDropZoneAnimated()
    }

    /**
     * LOCATION_DETAILS_CODE and SETTINGS_START_SHARING_CODE are handled here. The "details" string
     * reaches the view model only with RESULT_OK and a non-null extra.
     */
    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LOCATION_DETAILS_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val detailResult = data?.getStringExtra("details")
                    detailResult?.let {
                        shareViewModel.setLocationDetails(detailResult)
                    }
                }
            }
            // Completes the start flow begun by startSharingBtn when no settings existed: the
            // returned settings are stored first, so createAvailabilityForCar runs with them.
            SETTINGS_START_SHARING_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val vehicleSettings = data?.getSerializableExtra("PARAMETERS") as? VehicleSettings
                    vehicleSettings?.let {
                        shareViewModel.setVehicleSettings(vehicleSettings.vin, vehicleSettings)
                        shareViewModel.createAvailabilityForCar()
                    }
                }
            }
        }
    }
}
