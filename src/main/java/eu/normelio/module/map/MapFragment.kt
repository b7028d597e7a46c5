/*
 * Shows a Google map with the device position, a vehicle card, a destination card, route polylines
 * and a search box, and turns MapViewModel's LiveData into map and view changes. onViewCreated
 * wires the view-level observers and click handlers, then asks the map view for its map.
 * onMapReady stores the map, adds the map-bound observers, checks location permission and calls
 * updateArgs, which takes one pending request from the activity intent extras and hands it to the
 * view model. onResume and onPause pair the network and location-service callbacks, and after the
 * first map-ready onResume repeats the permission fetch, usage-mode check and updateArgs. Search
 * results are written back into the intent extras, so the next updateArgs applies them, and
 * companion functions forward to the private handlers.
 */
package eu.normelio.module.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.normelio.app.crisp.data.location.LocationServiceHelper
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.module.lynkcotheme.ExtendedRadiusLayout
import eu.normelio.module.lynkcotheme.LynkSnackbar
import eu.normelio.module.lynkcotheme.LynkTimestampBar
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import eu.normelio.module.lynkcotheme.dialog.LynkVerticalDialog
import eu.normelio.module.lynkcotheme.map.NormeLioMapView
import eu.normelio.module.lynkcotheme.map.LynkCustomInfoWindow
import eu.normelio.module.lynkcotheme.map.LynkCustomMarker
import eu.normelio.module.lynkcotheme.map.LynkMarkerOption
import eu.normelio.module.lynkcotheme.util.PermissionDialogUtils
import eu.normelio.module.map.coordinator.MapViewState
import eu.normelio.module.map.coordinator.Navigator
import eu.normelio.module.map.model.CurrentDestinationData
import eu.normelio.module.map.model.CurrentVehicleData
import eu.normelio.module.map.model.MapDestinationData
import eu.normelio.module.map.model.MapRoute
import eu.normelio.module.map.model.MapRouteTag
import eu.normelio.module.map.model.SearchDestination
import eu.normelio.module.map.model.SnackbarItem
import eu.normelio.module.map.utils.NetworkHelper
import eu.normelio.module.map.utils.Status
import eu.normelio.module.map.utils.Utils
import eu.normelio.module.map.viewmodel.MapViewModel
import eu.normelio.module.permissions.api.Permissions
import java.util.ArrayList
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap

/**
 * Acts as both the Fragment and the map-ready callback: getMapAsync(this) in onViewCreated leads
 * to onMapReady. The handlers that touch mGoogleMap are observed only from setMapObservers, which
 * onMapReady calls after assigning the map.
 */
@Suppress("MagicNumber")
class MapFragment : Fragment(), OnMapReadyCallback {

    /**
     * Resolved through Koin on first use; NONE skips locking, so this property is only safe to
     * read from the main thread.
     */
    private val mapViewModel: MapViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }
    /**
     * Injected through Koin on first access; SYNCHRONIZED makes concurrent first reads lock and
     * share one resolved instance.
     */
    private val networkHelper: NetworkHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val locationHelper: LocationServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * Lazy, so the value is fixed at its first read. updateArgs replaces the arguments with the
     * intent extras and removes this key once handled, so the result depends on when
     * getFooterTitle first reads it. It is used only there.
     */
    private val destinationData by lazy {
        arguments?.get("mapDestinationData") as? MapDestinationData
    }

    // Network

    private var lynkNetworkErrorSnackBar: LynkSnackbar? = null
    /**
     * Kept in a field so unregisterNetworkCallback can remove this exact instance. False shows the
     * no-network snackbar and true dismisses it if one was ever built.
     */
    private val networkObserver = Observer<Boolean> { isNetworkAvailable ->
        if (!isNetworkAvailable) {
            showNetworkError()
        } else {
            lynkNetworkErrorSnackBar?.dismiss()
        }
    }

    // Rationale

    private lateinit var rationaleDialog: LynkVerticalDialog

    // Location

    private var lynkLocationEnabledErrorSnackBar: LynkSnackbar? = null

    // Map

    private lateinit var mGoogleMap: GoogleMap
    /**
     * Device-position marker, or null while no position is known. onMarkerClick compares its id to
     * tell taps on it apart from other markers.
     */
    private var mUserMarker: Marker? = null

    // A long click on the map in the default view sets a new destination
    private val googleMapLongClickListener = GoogleMap.OnMapLongClickListener { lng ->
        lng ?: return@OnMapLongClickListener
        // The name is left empty and the state passed as DEFAULT; onMapViewStateChanged attaches
        // this listener only in DEFAULT, so long clicks keep working after this update.
        mapViewModel.updateDestinationData(MapDestinationData(lng.latitude, lng.longitude, ""), MapViewState.DEFAULT)
    }

    // Markers
    private var polylineMarker: Marker? = null

    // Polylines

    private var polylines = ArrayList<Polyline>()
    /**
     * Stroke pattern for every route except the MID one: a dot followed by a 20-pixel gap,
     * repeated along the line.
     */
    private val polylineDot = listOf(Dot(), Gap(20f))

    /**
     * Inflated without attaching to the container; the map view inside it is created and asked for
     * its map in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_map, container, false)

    /**
     * MapView needs the host lifecycle forwarded by hand. onStart, onResume, onPause, onStop and
     * both destroy callbacks pass it on, and this call runs while the view still exists.
     */
    override fun onDestroyView() {
        view?.findViewById<NormeLioMapView>(R.id.mapView)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<NormeLioMapView>(R.id.mapView)?.onDestroy()
    }

    /**
     * Runs once the map requested in onViewCreated is ready. Listener setup and updateArgs come
     * after the observers, so updates the view model emits for the request already have handlers
     * attached.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap ?: return
        val context = context ?: return
        // Must be assigned before setMapObservers, whose handlers call mGoogleMap, and before
        // onResume's isInitialized check can pass.
        mGoogleMap = googleMap

        // Map-bound observers are attached here rather than in onViewCreated because each of their
        // handlers uses mGoogleMap.
        setMapObservers()
        checkLocationPermission()

        mapViewModel.checkUsageMode()

        // Returning true consumes the click, so the map skips its default behavior of moving the
        // camera and opening the marker's info window.
        mGoogleMap.setOnMarkerClickListener {
            onMarkerClick(it)
            true
        }
        // Only the start reason is passed on; onCameraMove forwards gesture moves to the view
        // model and ignores moves from animations or API calls.
        mGoogleMap.setOnCameraMoveStartedListener { onCameraMove(it) }
        // The long-press destination is only active in the default view; onMapViewStateChanged
        // keeps this in step when the state changes later.
        mGoogleMap.setOnMapLongClickListener(
            if (mapViewModel.isDefaultView()) {
                googleMapLongClickListener
            } else {
                null
            }
        )
        mGoogleMap.setOnPolylineClickListener { onPolylineTapped(it) }
        // Zone markers are refreshed with the current zoom when the camera stops. The context
        // check skips this while the fragment is detached, where requireContext would throw.
        mGoogleMap.setOnCameraIdleListener {
            this@MapFragment.context ?: return@setOnCameraIdleListener
            mapViewModel.updateZoneMarkers(requireContext(), mGoogleMap.cameraPosition.zoom.toDouble())
        }
        // The same refresh also runs on every camera move, so zone markers follow the zoom during
        // a drag and not only after it.
        mGoogleMap.setOnCameraMoveListener {
            this@MapFragment.context ?: return@setOnCameraMoveListener
            mapViewModel.updateZoneMarkers(requireContext(), mGoogleMap.cameraPosition.zoom.toDouble())
        }
        // Custom info windows are used for every marker, including the route-distance marker that
        // onRoutes creates.
        mGoogleMap.setInfoWindowAdapter(LynkCustomInfoWindow(context))
        // The intent request is applied last, once the observers and listeners that show its
        // result exist.
        updateArgs()
    }

    /**
     * Undoes onResume: the map view is paused, the network observer and callback removed,
     * location-service callback dropped and device-location updates stopped.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<NormeLioMapView>(R.id.mapView)?.onPause()
        unregisterNetworkCallback()
        locationHelper.unregisterCallback()
        mapViewModel.stopDeviceLocationUpdate()
    }

    /**
     * Only REQUEST_CODE_PERMISSION is handled. A grant starts device-location updates and a denial
     * shows the rationale dialog built in onViewCreated.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {

                // Granted
                if (PermissionDialogUtils.isPermissionGranted(
                        permissions,
                        grantResults,
                        ACCESS_FINE_LOCATION
                    )
                ) {
                    mapViewModel.fetchDeviceLocation()
                } else {
                    rationaleDialog.show()
                }
            }
        }
    }

    /**
     * Forwards resume to the map view and registers the network and location-service callbacks
     * that onPause removes.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<NormeLioMapView>(R.id.mapView)?.onResume()

        Permissions.update()
        registerNetworkCallback()
        locationHelper.registerCallback()

        // Skipped until the first onMapReady, which does this work itself. On later resumes the
        // permission check, usage mode and pending intent extras are re-applied.
        if (::mGoogleMap.isInitialized) {
            if (requireActivity().hasPermission(ACCESS_FINE_LOCATION)) {
                mapViewModel.fetchDeviceLocation()
                // The permission may have been granted in system settings while the rationale
                // dialog was up, so it is closed once the grant is seen.
                if (rationaleDialog.isShowing) {
                    rationaleDialog.dismiss()
                }
            }
            mapViewModel.checkUsageMode()
            // Picks up extras written by onActivityResult after the search screen returns, since
            // this resume follows that result.
            updateArgs()
        }
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<NormeLioMapView>(R.id.mapView)?.onStart()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<NormeLioMapView>(R.id.mapView)?.onStop()
    }

    /**
     * The rationale dialog is built first because the permission result handler and onResume use
     * it. The map view's onCreate must run before getMapAsync.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rationaleDialog = this.getRationaleDialog()
        Navigator.init(this)

        setObservers()

        setupViews()

        requireView().findViewById<NormeLioMapView>(R.id.mapView).onCreate(savedInstanceState)
        requireView().findViewById<NormeLioMapView>(R.id.mapView).getMapAsync(this)
        mapViewModel.fetchRegistrationNumber()
    }

    /**
     * Observers tied to viewLifecycleOwner are dropped with the view. These handlers do not touch
     * mGoogleMap, except the state handler, which guards on isInitialized.
     */
    private fun setObservers() {
        mapViewModel.getSnackbarItem().observe(viewLifecycleOwner) { item ->
            item ?: return@observe
            onSnackbarItem(item)
        }
        mapViewModel.getMapViewState().observe(viewLifecycleOwner, ::onMapViewStateChanged)

        locationHelper.onLocationServiceAvailabilityLiveData.observe(viewLifecycleOwner, ::onLocationServiceChanged)

        with(Permissions) {
            vehicleRemoteCommandFlashHonkAllowed.liveData.observe(viewLifecycleOwner, ::onFlashPermissionChanged)
            carlocatorVehicleDashboardPositionStatusRead.liveData.observe(viewLifecycleOwner, ::onCarReadPermissionChanged)
        }
        mapViewModel.registrationNumber.observe(viewLifecycleOwner, ::onRegistrationNumberChanged)
    }

    /**
     * Wires the clicks to view-model actions and sets the localized labels. Both flash buttons, on
     * the vehicle card and on the destination card, send the same light action.
     */
    private fun setupViews() {
        requireView().findViewById<ExtendedRadiusLayout>(R.id.open_in_maps).setOnClickListener { mapViewModel.openInMaps() }
        requireView().findViewById<AppCompatImageButton>(R.id.map_locator).setOnClickListener { mapViewModel.toggleLocator(true) }
        requireView().findViewById<AppCompatTextView>(R.id.map_destination_send_to_car).setOnClickListener { mapViewModel.sendToCarByUser() }
        requireView().findViewById<AppCompatImageButton>(R.id.btnCloseModal).setOnClickListener { Navigator.closeModal() }
        requireView().findViewById<TextView>(R.id.frag_open_in_map).text = mapDependency.lynkLocalizedStringForKey(R.string.map_open_in_native_maps)
        requireView().findViewById<AppCompatImageButton>(R.id.vehicle_status_action_button).setOnClickListener { mapViewModel.sendLightAction() }
        requireView().findViewById<AppCompatImageButton>(R.id.map_destination_flash).setOnClickListener { mapViewModel.sendLightAction() }
        requireView().findViewById<AppCompatImageView>(R.id.vehicle_status_image).setOnClickListener { mapViewModel.onVehicleStatusClicked() }
        requireView().findViewById<AppCompatImageView>(R.id.map_destination_image).setOnClickListener { mapViewModel.onDestinationStatusClicked() }
        // Opens SearchActivity for a result under SEARCH_RESULT_CODE; the chosen item comes back
        // through onActivityResult.
        requireView().findViewById<TextInputEditText>(R.id.map_edit_text).setOnClickListener { startActivityForResult(Intent(requireContext(), SearchActivity::class.java), SEARCH_RESULT_CODE) }
        // Clearing the field resets the placeholder and also removes every search marker from the
        // map.
        requireView().findViewById<TextInputLayout>(R.id.map_text_input).setEndIconOnClickListener { setSearchViewText(""); mapViewModel.clearAllSearchMarkers() }
        requireView().findViewById<TextView>(R.id.finding_route_label).text = mapDependency.lynkLocalizedStringForKey(R.string.map_finding_route)
        requireView().findViewById<AppCompatTextView>(R.id.map_destination_send_to_car).text = mapDependency.lynkLocalizedStringForKey(R.string.map_send_to_car)
    }

    /**
     * Returns early when there is no view, since viewLifecycleOwner would throw then.
     */
    private fun setMapObservers() {
        view ?: return

        mapViewModel.getCenterAround().observe(viewLifecycleOwner) { markerPositionList ->
            markerPositionList ?: return@observe
            mGoogleMap.centerAroundLocations(requireContext(), markerPositionList)
        }
        mapViewModel.getLocatorOn().observe(viewLifecycleOwner, ::onLocatorChange)
        mapViewModel.getAnimateCamera().observe(viewLifecycleOwner, ::animateCameraToLocation)
        // A null destination becomes an empty string, which shows the placeholder hint and
        // location icon.
        mapViewModel.getUpdateSearchView().observe(viewLifecycleOwner) { destination -> setSearchViewText(destination ?: "") }
        mapViewModel.getCurrentBottomViewDestinationData().observe(viewLifecycleOwner, ::onDestinationData)
        mapViewModel.getMapBottomViewCurrentVehicleUpdate().observe(viewLifecycleOwner, ::onVehicleData)
        mapViewModel.getMarker().observe(viewLifecycleOwner, ::onMarkerChange)
        mapViewModel.deviceLocation.observe(viewLifecycleOwner, ::onDeviceLocationChanged)
        mapViewModel.getShowOpenInMaps().observe(viewLifecycleOwner, ::onOpenInMaps)
        mapViewModel.getOpenInMaps().observe(viewLifecycleOwner) { marker ->
            marker ?: return@observe
            sendCoordinatesToMaps(marker)
        }
        mapViewModel.getRoutes().observe(viewLifecycleOwner, ::onRoutes)
        mapViewModel.getFindingRouteProgress().observe(viewLifecycleOwner, ::onFindingRouteProgressChanged)
        mapViewModel.getLastMileGuidanceAddress().observe(viewLifecycleOwner, ::onLastMileAddress)
    }

    /**
     * The destination card is shown only for non-null data with visible set; both null and not
     * visible hide it.
     */
    private fun onDestinationData(data: CurrentDestinationData?) {
        if (data != null) {
            if (data.visible) {
                updateDestinationBottomView(data)
                requireView().findViewById<View>(R.id.bottom_view_destination).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.bottom_view_destination).visibility = View.GONE
            }
        } else {
            requireView().findViewById<View>(R.id.bottom_view_destination).visibility = View.GONE
        }
    }

    /**
     * Any non-null vehicle data fills and shows the vehicle card; null hides it.
     */
    private fun onVehicleData(data: CurrentVehicleData?) {
        if (data != null) {
            updateVehicleBottomView(data)
            requireView().findViewById<View>(R.id.bottom_view_vehicle).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.bottom_view_vehicle).visibility = View.GONE
        }
    }

    /**
     * Copies the activity intent extras into the fragment arguments. Setting arguments once state
     * is saved throws, hence the isStateSaved check. It then runs the first matching case and
     * returns. Handled keys are removed, so the next resume moves on. For example, with both
     * mapDestinationData and mapChargingStations present, this call applies the destination and
     * removes it, and the next updateArgs applies the stations.
     */
    private fun updateArgs() {
        // Without intent extras the empty bundle matches no case and falls through to the
        // previously set destination.
        val bundle = requireActivity().intent?.extras ?: Bundle()
        if (!isStateSaved) {
            arguments = bundle
        }
        // 1. Case Marker destination
        val destinationData = bundle.getParcelable<MapDestinationData>("mapDestinationData")
        if (destinationData != null) {
            // An absent or unreadable mapViewState falls back to DEFAULT.
            mapViewModel.updateDestinationData(
                destinationData,
                (bundle.getSerializable("mapViewState") as? MapViewState) ?: MapViewState.DEFAULT
            )
            removeArgumentAndIntentExtra("mapDestinationData")
            removeArgumentAndIntentExtra("mapViewState")
            return
        }

        // 2. Case Last Mile
        val lastMileDestinationData = bundle.getParcelable<MapDestinationData>("mapLastMileData")
        if (lastMileDestinationData != null) {
            // The last-mile key is left in place here. showLastMileDialog reads it back from
            // arguments on yes and removes it on either answer.
            mapViewModel.lastMileGuidance(com.google.maps.model.LatLng(lastMileDestinationData.latitude, lastMileDestinationData.longitude))
            return
        }

        // 3. Case Charging Stations
        val chargingStations = bundle.getParcelableArrayList<SearchDestination>("mapChargingStations")
        if (chargingStations != null) {
            mapViewModel.setChargingStations(chargingStations)
            // The search box shows the localized charging-stations label instead of a place name.
            setSearchViewText(mapDependency.lynkLocalizedStringForKey(R.string.map_search_charging_stations))
            removeArgumentAndIntentExtra("mapChargingStations")
            return
        }

        // 4. Case Device destination
        if (bundle.containsKey("mapDeviceLocation")) {
            // Only the presence of the key matters here; its value is not read.
            mapViewModel.setDeviceDestination()
            removeArgumentAndIntentExtra("mapDeviceLocation")
            return
        }

        // 5. Case Previously set
        mapViewModel.checkPreviousSetDestination()
    }

    /**
     * Empty text shows the placeholder hint and the location start icon. Any other text shows the
     * title hint with no icon. setSelection(0) keeps the start of a long name in view.
     */
    private fun setSearchViewText(destination: String) {
        if (destination.isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.map_text_input).hint = mapDependency.lynkLocalizedStringForKey(R.string.map_search_placeholder)
            requireView().findViewById<TextInputEditText>(R.id.map_edit_text).setText("")
            requireView().findViewById<TextInputEditText>(R.id.map_edit_text).setSelection(0)
            requireView().findViewById<TextInputLayout>(R.id.map_text_input).startIconDrawable = ResourcesCompat.getDrawable(resources, ThemeR.drawable.ic_location, context?.theme)
        } else {
            requireView().findViewById<TextInputLayout>(R.id.map_text_input).hint = mapDependency.lynkLocalizedStringForKey(R.string.map_search_title)
            requireView().findViewById<TextInputEditText>(R.id.map_edit_text).setText(destination)
            requireView().findViewById<TextInputEditText>(R.id.map_edit_text).setSelection(0)
            requireView().findViewById<TextInputLayout>(R.id.map_text_input).startIconDrawable = null
        }
    }

    /**
     * Maps the item's status to a snackbar type, with PENDING shown as SUCCESS. The action button
     * gets the item's title and an empty click handler.
     */
    fun onSnackbarItem(resourceValue: SnackbarItem) {
        val snackbar = LynkSnackbar.make(view)
            ?.type(
                when (resourceValue.status) {
                    Status.SUCCESS -> LynkSnackbar.Type.SUCCESS
                    Status.ERROR -> LynkSnackbar.Type.ERROR
                    Status.LOADING -> LynkSnackbar.Type.LOADING
                    Status.PENDING -> LynkSnackbar.Type.SUCCESS
                }
            )
            ?.text(resourceValue.title)
            ?.description(resourceValue.message)
            ?.action(resourceValue.actionTitle) {
            }
        snackbar?.show()
    }

    /**
     * DEFAULT shows the top bar and the vehicle card; any other state hides both. The long-click
     * listener is swapped too, guarded because this observer runs from onViewCreated, possibly
     * before the map exists.
     */
    private fun onMapViewStateChanged(mapViewState: MapViewState?) {
        mapViewState ?: return
        requireView().findViewById<TextView>(R.id.textTitle).text = getTitle(mapViewState)
        if (mapViewState == MapViewState.DEFAULT) {
            requireView().findViewById<View>(R.id.top_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.bottom_view_vehicle).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.top_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.bottom_view_vehicle).visibility = View.GONE
        }
        if (::mGoogleMap.isInitialized) {
            mGoogleMap.setOnMapLongClickListener(if (mapViewState == MapViewState.DEFAULT) googleMapLongClickListener else null)
        }
    }

    // Location

    private fun onLocationServiceChanged(isLocationAvailable: Boolean?) {
        // A null value is ignored. On loss, an existing snackbar is shown again. When the field is
        // null, the run block builds one with a dismiss action and stores it for reuse.
        isLocationAvailable ?: return
        if (isLocationAvailable) {
            lynkLocationEnabledErrorSnackBar?.dismiss()
        } else {
            lynkLocationEnabledErrorSnackBar?.show() ?: run {
                lynkLocationEnabledErrorSnackBar = LynkSnackbar.make(view)
                    ?.type(LynkSnackbar.Type.ERROR)
                    ?.text(mapDependency.lynkLocalizedStringForKey(R.string.map_error))
                    ?.description(mapDependency.lynkLocalizedStringForKey(R.string.map_location_not_available))
                    ?.action(mapDependency.lynkLocalizedStringForKey(R.string.map_dismiss), null)
                lynkLocationEnabledErrorSnackBar?.show()
            }
        }
    }

    /**
     * With the permission granted, location updates start at once. Otherwise the system request is
     * shown and the answer arrives in onRequestPermissionsResult.
     */
    private fun checkLocationPermission() {
        if (requireActivity().hasPermission(ACCESS_FINE_LOCATION)) {
            // Track device location
            mapViewModel.fetchDeviceLocation()
        } else {
            // Request location
            PermissionDialogUtils.requestPermission(
                this,
                REQUEST_CODE_PERMISSION,
                ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * The first position creates the marker and reveals the locator button, and later positions
     * just move it. A null position removes the marker and hides the button, so the button is
     * visible only while a marker exists.
     */
    private fun onDeviceLocation(pos: LatLng?) {
        if (pos != null) {
            if (mUserMarker != null) {
                mUserMarker?.position = pos
            } else {
                // Device location marker
                mUserMarker = mGoogleMap.addMarker(
                    LynkMarkerOption.getUserMarkerOption(
                        requireActivity(),
                        pos
                    )
                )
                requireView().findViewById<AppCompatImageButton>(R.id.map_locator).visibility = View.VISIBLE
            }
        } else {
            // In case the location is unavailable
            if (mUserMarker != null) {
                mUserMarker?.remove()
                requireView().findViewById<AppCompatImageButton>(R.id.map_locator).visibility = View.GONE
                mUserMarker = null
            }
        }
    }

    /**
     * On: turquoise background with a black icon. Off: no background tint and a turquoise icon.
     */
    private fun onLocatorChange(locatorOn: Boolean) {
        if (locatorOn) {
            requireView().findViewById<AppCompatImageButton>(R.id.map_locator).apply {
                backgroundTintList = ColorStateList.valueOf(resources.getColor(ThemeR.color.turquoise, context.theme))
                imageTintList = ColorStateList.valueOf(resources.getColor(ThemeR.color.black, context.theme))
            }
        } else {
            requireView().findViewById<AppCompatImageButton>(R.id.map_locator).apply {
                backgroundTintList = null
                imageTintList = ColorStateList.valueOf(resources.getColor(ThemeR.color.turquoise, context.theme))
            }
        }
    }

    /**
     * Zooms in to level 20, closer than DEFAULT_ZOOM.
     */
    private fun animateCameraToLocation(lng: LatLng?) {
        lng ?: return
        animateCameraToPositionWithZoom(lng, 20f)
    }

    /**
     * Animated rather than moved, so the camera glides to the position and zoom.
     */
    private fun animateCameraToPositionWithZoom(
        position: LatLng,
        zoom: Float = DEFAULT_ZOOM
    ) {
        mGoogleMap
            .animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    position,
                    zoom
                )
            )
    }

    /**
     * The charging_station_tag tag overrides both the icon and the title. Other destinations use
     * their own icon and title, or the state's footer title when the title is empty. For example,
     * an empty title in WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING shows the pick-up location
     * string.
     */
    private fun updateDestinationBottomView(value: CurrentDestinationData) {
        requireView().findViewById<AppCompatImageView>(R.id.map_destination_image).apply {
            setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (value.tag == "charging_station_tag") ThemeR.drawable.electrical else value.iconId,
                    context
                        ?.theme
                )
            )
        }
        if (value.tag == "charging_station_tag") {
            requireView().findViewById<TextView>(R.id.map_destination_title).text = mapDependency.lynkLocalizedStringForKey(R.string.map_charging_station)
        } else {
            requireView().findViewById<TextView>(R.id.map_destination_title).text = value.title.ifEmpty { getFooterTitle(value.mapViewState) }
        }
        requireView().findViewById<TextView>(R.id.map_destination_subtitle).text = value.subtitle
        // Send-to-car and flash are each shown only when the data asks for them.
        if (value.showSendToCar) {
            requireView().findViewById<AppCompatTextView>(R.id.map_destination_send_to_car).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.map_destination_send_to_car).visibility = View.GONE
        }
        if (value.showFlash) {
            requireView().findViewById<AppCompatImageButton>(R.id.map_destination_flash).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatImageButton>(R.id.map_destination_flash).visibility = View.GONE
        }
    }

    /**
     * While driving, the card falls back to the cannot-locate state regardless of address.
     * Otherwise it shows the address, or the not-available string when it is empty, a selected or
     * unselected background, and the flash button only when allowed.
     */
    private fun updateVehicleBottomView(currentVehicleData: CurrentVehicleData) {
        requireView().findViewById<LynkTimestampBar>(R.id.timeStampBar)?.setTimestampText(currentVehicleData.updatedAtMillis)
        if (currentVehicleData.usageMode == VehicleShadowResponseBvs.UsageMode.DRIVING) {
            setCarStatusEmpty()
        } else {
            requireView().findViewById<TextView>(R.id.vehicle_status_subtitle)?.text = currentVehicleData.address.ifEmpty { mapDependency.lynkLocalizedStringForKey(R.string.map_car_status_not_available) }
            requireView().findViewById<AppCompatImageView>(R.id.vehicle_status_image)?.background = ResourcesCompat.getDrawable(
                requireContext().resources,
                if (currentVehicleData.selected) {
                    ThemeR.drawable.lynk_map_marker_item_bg_selected
                } else {
                    ThemeR.drawable.lynk_map_marker_item_bg_unselected
                },
                requireContext().theme
            )
            if (currentVehicleData.showFlash) {
                requireView().findViewById<AppCompatImageButton>(R.id.vehicle_status_action_button)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<AppCompatImageButton>(R.id.vehicle_status_action_button)?.visibility = View.GONE
            }
        }
    }

    /**
     * The boolean is only logged; the view model is asked to re-read the permission itself.
     */
    private fun onCarReadPermissionChanged(isVehicleReadPermissionAvailable: Boolean?) {
        Log.d(TAG, "read car livedata $isVehicleReadPermissionAvailable")
        mapViewModel.updateCarReadPermission()
    }

    /**
     * As with the read permission, the value is only logged and the view model recomputes flash
     * availability.
     */
    private fun onFlashPermissionChanged(isFlashLightAllowed: Boolean?) {
        Log.d(TAG, "flash livedata $isFlashLightAllowed")
        mapViewModel.updateFlashPermissions()
    }

    /**
     * Used while driving: cannot-locate text, disabled background and no flash button.
     */
    private fun setCarStatusEmpty() {
        requireView().findViewById<TextView>(R.id.vehicle_status_subtitle)?.text = mapDependency.lynkLocalizedStringForKey(R.string.map_car_status_cant_locate)
        requireView().findViewById<AppCompatImageView>(R.id.vehicle_status_image)?.background = ResourcesCompat.getDrawable(
            requireContext().resources,
            ThemeR.drawable.lynk_map_marker_item_bg_disabled,
            requireContext().theme
        )
        requireView().findViewById<AppCompatImageButton>(R.id.vehicle_status_action_button)?.visibility = View.GONE
    }

    /**
     * A wrapper whose marker is already on the map is restyled and moved; one without a marker
     * gets it added.
     */
    private fun onMarkerChange(marker: LynkCustomMarker?) {
        marker ?: return
        if (marker.marker != null) {
            marker.updateMarker(requireContext(), mGoogleMap)
            marker.updatePosition()
        } else {
            marker.addMarker(requireContext(), mGoogleMap)
        }
    }

    /**
     * A tap on the device marker re-centers the view; any other marker is passed to the view model
     * by id.
     */
    private fun onMarkerClick(marker: Marker) {
        if (marker.id == mUserMarker?.id) {
            mapViewModel.centerAround()
        } else {
            mapViewModel.onMarkerClick(marker.id)
        }
    }

    private fun onCameraMove(reason: Int) {
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                mapViewModel.onCameraMove()
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * updateArgs copies the intent extras into arguments on every call, so a key left in the
     * intent would be handled again on the next resume.
     */
    private fun removeArgumentAndIntentExtra(key: String) {
        requireActivity().intent.removeExtra(key)
        arguments?.remove(key)
    }

    /**
     * One polyline is kept per tag. A new route with a tag already drawn replaces the old line,
     * and a null route clears every line and the distance marker.
     */
    private fun onRoutes(mapRoute: MapRoute?) {
        if (mapRoute != null) {
            // Replace the previous polyline carrying the same tag
            polylines.firstOrNull { it.tag == mapRoute.tag }?.let { it.remove(); polylines.remove(it) }
            val polyline = mGoogleMap.addPolyline(
                PolylineOptions().apply {
                    addAll(mapRoute.routes)
                    width(14f)
                    geodesic(true)
                    startCap(RoundCap())
                    endCap(RoundCap())
                    color(
                        ResourcesCompat.getColor(
                            resources,
                            ThemeR.color.turquoise,
                            context?.theme
                        )
                    )
                }
            )
            // Routes other than the middle one are drawn dotted
            if (mapRoute.tag != MapRouteTag.MID.value) {
                // Non-MID routes get the dotted pattern; only the MID route stays solid and
                // carries the distance window.
                polyline.pattern = polylineDot
            } else {
                // Info Window Marker in the middle of the line
                val midPoint = mapRoute.midPoint
                // The distance marker is reused when it exists, so only one distance window is on
                // the map, placed at the latest MID route's midpoint.
                if (midPoint != null) {
                    if (polylineMarker != null) {
                        polylineMarker?.apply {
                            // A route without a distance is labeled as zero meters.
                            title = Utils.getReadableDistance(mapRoute.distance?.inMeters ?: 0L)
                            position = midPoint
                            showInfoWindow()
                        }
                    } else {
                        // Info window showing the route distance
                        polylineMarker = polyline.addInfoWindow(
                            mGoogleMap,
                            Utils.getReadableDistance(mapRoute.distance?.inMeters ?: 0L),
                            "",
                            midPoint
                        )
                    }
                }
            }
            // Tagged after drawing, so the next route with the same tag finds and replaces this
            // line.
            polyline.tag = mapRoute.tag
            polylines.add(polyline)
        } else {
            polylines.forEach {
                it.remove()
            }
            polylines.clear()
            polylineMarker?.remove()
            polylineMarker = null
        }
    }

    /**
     * A tap on any route line reopens the distance window; the tapped line itself is not used.
     */
    private fun onPolylineTapped(polyline: Polyline) {
        polylineMarker?.showInfoWindow()
    }

    /**
     * Shows or hides the open-in-maps button.
     */
    private fun onOpenInMaps(show: Boolean) {
        requireView().findViewById<ExtendedRadiusLayout>(R.id.open_in_maps).apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Starts Google Maps turn-by-turn navigation to the marker. A charging station uses mode d,
     * driving; every other marker uses mode w, walking.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun sendCoordinatesToMaps(customMarker: LynkCustomMarker) {
        val modeValue = if (customMarker.tag == "charging_station_tag") "d" else "w"

        val gmmIntentUri =
            Uri.parse("google.navigation:q=${customMarker.pos.latitude},${customMarker.pos.longitude}&mode=$modeValue")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Restricts the intent to the Google Maps app instead of letting the user pick a handler.
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    }

    private fun onDeviceLocationChanged(pos: LatLng?) {
        onDeviceLocation(pos)
    }

    /**
     * Observed on each resume and removed on pause. The direct connectivity check shows the error
     * at once when resuming offline.
     */
    private fun registerNetworkCallback() {
        networkHelper.onNetworkAvailabilityChangeLiveData.observe(viewLifecycleOwner, networkObserver)
        networkHelper.registerCallback()
        if (!networkHelper.isNetworkConnected()) {
            showNetworkError()
        }
    }

    /**
     * Shown again if already built. When the field is null, a snackbar without an action is built
     * and stored, so repeated losses reuse one instance.
     */
    private fun showNetworkError() {
        lynkNetworkErrorSnackBar?.show() ?: run {
            lynkNetworkErrorSnackBar =
                LynkSnackbar.make(view)
                    ?.type(LynkSnackbar.Type.ERROR)
                    ?.text(mapDependency.lynkLocalizedStringForKey(R.string.map_error))
                    ?.description(mapDependency.lynkLocalizedStringForKey(R.string.map_no_network_connection))
                    ?.action(null, null)
            lynkNetworkErrorSnackBar?.show()
        }
    }

    /**
     * Called from onPause; the same observer instance is removed so the next resume can add it
     * again.
     */
    private fun unregisterNetworkCallback() {
        networkHelper.onNetworkAvailabilityChangeLiveData.removeObserver(networkObserver)
        networkHelper.unregisterCallback()
    }

    /**
     * The progress row and its Lottie animation are shown and played together and hidden and
     * stopped together.
     */
    private fun onFindingRouteProgressChanged(show: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.finding_route_progress).apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }

        if (show) {
            requireView().findViewById<LottieAnimationView>(R.id.lottie_routes).playAnimation()
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.lottie_routes).cancelAnimation()
        }
    }

    /**
     * Null addresses are ignored; any other address asks whether to guide to it.
     */
    private fun onLastMileAddress(address: String?) {
        address ?: return
        showLastMileDialog(address)
    }

    /**
     * No discards the last-mile request. Yes reads the coordinates from arguments, where
     * updateArgs copied them, starts guidance and then removes the key.
     */
    private fun showLastMileDialog(address: String) {
        LynkDialog(requireContext())
            .title(mapDependency.lynkLocalizedStringForKey(R.string.map_destination_from_car_title))
            .description(mapDependency.lynkLocalizedStringForKey(R.string.map_destination_from_car_description, address))
            .addButton(
                DialogButton(requireContext())
                    .type(DialogButtonType.SECONDARY)
                    .action(mapDependency.lynkLocalizedStringForKey(R.string.map_no)) {
                        removeArgumentAndIntentExtra("mapLastMileData")
                    }
            )
            .addButton(
                DialogButton(requireContext())
                    .type(DialogButtonType.MAIN)
                    .action(mapDependency.lynkLocalizedStringForKey(R.string.map_yes)) {
                        val lastMileDestinationData = arguments?.getParcelable<MapDestinationData>("mapLastMileData")
                        if (lastMileDestinationData != null) {
                            mapViewModel.setLastMileGuidance(lastMileDestinationData.latitude, lastMileDestinationData.longitude)
                            removeArgumentAndIntentExtra("mapLastMileData")
                        }
                    }
            ).show()
    }

    /**
     * A null registration number clears the title.
     */
    private fun onRegistrationNumberChanged(registrationNumber: String?) {
        requireView().findViewById<TextView>(R.id.vehicle_status_title).text = registrationNumber
    }

    /**
     * Footer title for a destination with no name of its own, by state. For three car-sharing and
     * workshop states it uses the footer name from the fragment's destination argument, or a fixed
     * literal when that is absent.
     */
    @Suppress("ComplexMethod")
    private fun getFooterTitle(mapViewState: MapViewState) = when (mapViewState) {
        MapViewState.CAR_SHARING_LENDER_CONFIRMED, MapViewState.CAR_SHARING_LENDER_UPCOMING, MapViewState.CAR_SHARING_LENDER_REQUESTED -> mapDependency.lynkLocalizedStringForKey(R.string.map_start_location)

        MapViewState.CAR_SHARING_BORROWER_UPCOMING, MapViewState.CAR_SHARING_BORROWER_PRE_CONDITION, MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_READY -> destinationData?.footerNameTitle ?: "Lynk & Co 01"

        MapViewState.CAR_SHARING_BORROWER_ENDED, MapViewState.CAR_SHARING_LENDER_ENDED, MapViewState.CAR_SHARING_BORROWER_ONGOING, MapViewState.CAR_SHARING_LENDER_ONGOING -> mapDependency.lynkLocalizedStringForKey(R.string.map_end_location)

        MapViewState.CAR_RETURN_WHEREVER_BEFORE_AND_DURING, MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_BOOKED -> mapDependency.lynkLocalizedStringForKey(R.string.map_drop_off_location)

        MapViewState.TEST_DRIVE_WHEREVER_BEFORE_AND_DURING -> mapDependency.lynkLocalizedStringForKey(R.string.map_test_drive_location)

        MapViewState.CAR_DELIVERY_WHEREVER_BEFORE_AND_DURING -> mapDependency.lynkLocalizedStringForKey(R.string.map_delivery_location)

        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING -> mapDependency.lynkLocalizedStringForKey(R.string.map_pick_up_location)

        else -> mapDependency.lynkLocalizedStringForKey(R.string.map_set_destination)
    }

    /**
     * Page title for each map state; any state not listed, DEFAULT included, gets the home
     * car-location title.
     */
    @Suppress("ComplexMethod")
    private fun getTitle(mapViewState: MapViewState) = when (mapViewState) {
        MapViewState.CAR_SHARING_BORROWER_CONFIRMED, MapViewState.CAR_SHARING_LENDER_CONFIRMED, MapViewState.CAR_SHARING_BORROWER_UPCOMING, MapViewState.CAR_SHARING_LENDER_UPCOMING, MapViewState.CAR_SHARING_BORROWER_REQUESTED, MapViewState.CAR_SHARING_LENDER_REQUESTED, MapViewState.CAR_SHARING_BORROWER_PRE_CONDITION -> mapDependency.lynkLocalizedStringForKey(R.string.map_start_location)

        MapViewState.CAR_SHARING_BORROWER_ENDED, MapViewState.CAR_SHARING_LENDER_ENDED, MapViewState.CAR_SHARING_BORROWER_ONGOING, MapViewState.CAR_SHARING_LENDER_ONGOING -> mapDependency.lynkLocalizedStringForKey(R.string.map_end_location)

        MapViewState.CAR_RETURN_WHEREVER_BEFORE_AND_DURING, MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_BOOKED -> mapDependency.lynkLocalizedStringForKey(R.string.map_drop_off_location)

        MapViewState.TEST_DRIVE_CLUB_BEFORE_AND_DURING, MapViewState.TEST_DRIVE_WHEREVER_BEFORE_AND_DURING -> mapDependency.lynkLocalizedStringForKey(R.string.map_test_drive_location)

        MapViewState.CAR_DELIVERY_CLUB_BEFORE_AND_DURING, MapViewState.CAR_DELIVERY_WHEREVER_BEFORE_AND_DURING -> mapDependency.lynkLocalizedStringForKey(R.string.map_delivery_location)

        MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_DURING_AND_READY, MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_BOOKED -> mapDependency.lynkLocalizedStringForKey(R.string.map_workshop_location)

        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING, MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_READY -> mapDependency.lynkLocalizedStringForKey(R.string.map_pick_up_location)

        MapViewState.CAR_RETURN_CLUB_BEFORE_AND_DURING -> mapDependency.lynkLocalizedStringForKey(R.string.map_car_return_location)

        else -> mapDependency.lynkLocalizedStringForKey(R.string.home_car_location_title)
    }

    /**
     * Clears search markers, then writes at most one result into the activity intent: charging
     * stations first, then a destination, then the device choice. updateArgs on the following
     * resume applies it.
     */
    private fun onActivityResult(data: Intent?) {
        mapViewModel.clearAllSearchMarkers()
        data?.getParcelableArrayListExtra<SearchDestination>("SEARCH_RESULT_BUNDLE_KEY_CHARGING")?.let {
            requireActivity().apply {
                intent.putParcelableArrayListExtra("mapChargingStations", it)
            }
            return
        }
        data?.getParcelableExtra<SearchDestination>("SEARCH_RESULT_BUNDLE_KEY_DESTINATION")?.let {
            requireActivity().apply {
                // Only the coordinates are kept; the name is left empty.
                intent.putExtra("mapDestinationData", MapDestinationData(it.latitude, it.longitude, ""))
            }
            return
        }
        // getIntExtra always returns an Int, -1 when the key is absent. So whenever data is
        // non-null and the two earlier keys are missing, mapDeviceLocation is written and
        // updateArgs takes the device-destination case.
        data?.getIntExtra("SEARCH_RESULT_BUNDLE_KEY_DEVICE", -1)?.let {
            requireActivity().apply {
                intent.putExtra("mapDeviceLocation", it)
            }
        }
    }

    /**
     * Only an OK result from the search screen is handled; cancellations and other request codes
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SEARCH_RESULT_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> onActivityResult(data)
                }
            }
        }
    }

    /**
     * Request codes and defaults shared by the fragment.
     */
    companion object {
        private const val REQUEST_CODE_PERMISSION = 1
        private const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
        private const val SEARCH_RESULT_CODE = 1500
        /**
         * Zoom used by animateCameraToPositionWithZoom when no zoom is passed.
         */
        private const val DEFAULT_ZOOM = 16f

        /** The locator button's click, as the shared click router hands it on: turns the locator on. */
        @JvmStatic
        fun onLocatorClick(fragment: MapFragment, view: View) {
            fragment.mapViewModel.toggleLocator(true)
        }

        /** The flash button on the car's card, as the app's click dispatcher passes it on: flashes the car's lights. */
        @JvmStatic
        fun onVehicleFlashClick(fragment: MapFragment, view: View?) = fragment.mapViewModel.sendLightAction()

        // The view model's values and the views' clicks as the fragment's observer and click
        // classes (MapFragment*Observer, MapFragment*Listener) hand them on: each goes where
        // setObservers, setMapObservers and setupViews send it.
        @JvmStatic
        fun applyLocatorState(fragment: MapFragment, locatorOn: Boolean) = fragment.onLocatorChange(locatorOn)

        @JvmStatic
        fun applyOpenInMapsVisibility(fragment: MapFragment, show: Boolean) = fragment.onOpenInMaps(show)

        /**
         * Runs the same observer the LiveData uses, so a direct call and a LiveData update show or
         * dismiss the snackbar in the same way.
         */
        @JvmStatic
        fun onNetworkStateChanged(fragment: MapFragment, isNetworkAvailable: Boolean) = fragment.networkObserver.onChanged(isNetworkAvailable)

        @JvmStatic
        fun applyDestinationData(fragment: MapFragment, data: CurrentDestinationData?) = fragment.onDestinationData(data)

        @JvmStatic
        fun onLocationServiceChanged(fragment: MapFragment, isLocationAvailable: Boolean?) = fragment.onLocationServiceChanged(isLocationAvailable)

        @JvmStatic
        fun animateCameraToLocation(fragment: MapFragment, position: LatLng?) = fragment.animateCameraToLocation(position)

        /**
         * Null items are dropped here, as the LiveData observer in setObservers does.
         */
        @JvmStatic
        fun applySnackbarItem(fragment: MapFragment, item: SnackbarItem?) {
            item ?: return
            fragment.onSnackbarItem(item)
        }

        @JvmStatic
        fun applyMarkerChange(fragment: MapFragment, marker: LynkCustomMarker?) = fragment.onMarkerChange(marker)

        @JvmStatic
        fun applyCarReadPermissionChanged(fragment: MapFragment, allowed: Boolean?) = fragment.onCarReadPermissionChanged(allowed)

        @JvmStatic
        fun applyRouteProgress(fragment: MapFragment, show: Boolean) = fragment.onFindingRouteProgressChanged(show)

        @JvmStatic
        fun sendMarkerToMaps(fragment: MapFragment, marker: LynkCustomMarker?) {
            marker ?: return
            fragment.sendCoordinatesToMaps(marker)
        }

        @JvmStatic
        fun onLastMileAddress(fragment: MapFragment, address: String?) = fragment.onLastMileAddress(address)

        @JvmStatic
        fun applyRoute(fragment: MapFragment, mapRoute: MapRoute?) = fragment.onRoutes(mapRoute)

        @JvmStatic
        fun applyVehicleData(fragment: MapFragment, data: CurrentVehicleData?) = fragment.onVehicleData(data)

        @JvmStatic
        fun onFlashPermissionChanged(fragment: MapFragment, allowed: Boolean?) = fragment.onFlashPermissionChanged(allowed)

        /**
         * Null becomes an empty string, which resets the field to its placeholder.
         */
        @JvmStatic
        fun applySearchViewText(fragment: MapFragment, destination: String?) = fragment.setSearchViewText(destination ?: "")

        @JvmStatic
        fun applyMapViewState(fragment: MapFragment, mapViewState: MapViewState?) = fragment.onMapViewStateChanged(mapViewState)

        @JvmStatic
        fun onOpenInMapsClick(fragment: MapFragment, view: View?) = fragment.mapViewModel.openInMaps()

        /**
         * Same as the clear icon in setupViews: resets the search text and removes all search
         * markers.
         */
        @JvmStatic
        fun onClearSearchClick(fragment: MapFragment, view: View?) {
            fragment.setSearchViewText("")
            fragment.mapViewModel.clearAllSearchMarkers()
        }

        @JvmStatic
        fun onCloseModalClick(view: View?) = Navigator.closeModal()
    }
}
