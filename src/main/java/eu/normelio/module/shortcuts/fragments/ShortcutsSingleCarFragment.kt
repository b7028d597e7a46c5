/*
 * Shows one vehicle's summary (name, location, range, booking text, sharing state, Bluetooth
 * status) alongside four shortcut buttons for lock, climate, honk and flash, which are hosted as
 * child fragments. onViewCreated binds a carModel snapshot to populateFrom and then runs one setup
 * method per feature. Each setup method registers listeners that recompute a button's
 * InteractionState from permissions and model properties, and wires clicks to remote commands. The
 * button getters look the child fragments up again on every access, so each use goes through ?. or
 * an early return. Polling also starts the PAK UI setup, and permission results are forwarded to
 * it.
 */
package eu.normelio.module.shortcuts.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ConnectivityLiveData
import eu.normelio.module.lynkcotheme.BluetoothIndicator
import eu.normelio.module.lynkcotheme.LynkColor
import eu.normelio.module.lynkcotheme.lynkTextColor
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.carmodel.CarSharingCarModel
import eu.normelio.module.myvehicle.carmodel.ClimateModel
import eu.normelio.module.myvehicle.carmodel.DoorsAndWindowsModel
import eu.normelio.module.myvehicle.carmodel.NavigationState
import eu.normelio.module.myvehicle.fragments.ModelFragment
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.listen
import eu.normelio.module.myvehicle.listenOnValueChange
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.HideEvent
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationEvent
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.handlers.listen
import eu.normelio.module.myvehicle.utils.handleSnackbarOperationUpdate
import eu.normelio.module.myvehicle.utils.listenersInvoke
import eu.normelio.module.myvehicle.utils.PakUiSetup
import eu.normelio.module.myvehicle.utils.postOnMainIfActive
import eu.normelio.module.myvehicle.utils.propertyrecyclerview.DynamicPropertyAdapter
import eu.normelio.module.myvehicle.utils.view.goneOnNullOrBlank
import eu.normelio.module.myvehicle.utils.view.visible
import eu.normelio.module.myvehicle.utils.view.visibleOrGone
import eu.normelio.module.myvehicle.utils.view.gone
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.shortcuts.fragments.items.ShortcutsButtonFragment
import eu.normelio.module.shortcuts.model.ShortcutsFragmentUiSnapshot
import eu.normelio.module.shortcuts.model.ShortcutsModel
import eu.normelio.module.shortcuts.model.snapshot
import eu.normelio.module.translation.getTs
import vehicle.key.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ShortcutsSingleCarFragment : ModelFragment<ShortcutsModel>(), KoinComponent {
    override val fragmentType: FragmentType = FragmentType.MAIN

    override fun layoutResourceId(): Int = R.layout.fragment_shortcuts_single_vehicle

    override val model: ShortcutsModel by inject()

    val carModel: CarModel by inject()

    val doorsAndWindowsModel: DoorsAndWindowsModel by inject()

    val climateModel: ClimateModel by inject()

    /**
     * Each of the four button getters queries childFragmentManager on every read and yields null
     * when no ShortcutsButtonFragment sits under that id.
     */
    val climate: ShortcutsButtonFragment?
        get() = findButton(R.id.btnClimate)

    val flash: ShortcutsButtonFragment?
        get() = findButton(R.id.btnFlash)

    val honk: ShortcutsButtonFragment?
        get() = findButton(R.id.btnHonk)

    val lock: ShortcutsButtonFragment?
        get() = findButton(R.id.btnLock)

    /**
     * Assigned only inside setupCarsharingCardAndText, and only when the booking recycler exists;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var bookingCardAdapter: DynamicPropertyAdapter

    private fun findButton(id: Int): ShortcutsButtonFragment? =
        (childFragmentManager.findFragmentById(id) as? ShortcutsButtonFragment)

    /**
     * Resolved through the parent base fragment on every access, so it is null whenever that
     * lookup finds none, and the PAK calls below are then skipped.
     */
    private val pakUiSetup: PakUiSetup?
        get() = getMyVehicleBaseFragment(this)?.pakUiSetup

    /**
     * Writes one snapshot into the text views; requireView throws if called after the view is
     * destroyed. A blank range clears both the label and the value, so "" leaves no dangling
     * "range" caption.
     */
    private fun populateFrom(snapshot: ShortcutsFragmentUiSnapshot) {
        requireView().findViewById<TextView>(R.id.textCarName)?.text = snapshot.licenceNumber
        requireView().findViewById<TextView>(R.id.textLocation)?.text = snapshot.locationAddress
        if (snapshot.range.isBlank()) {
            requireView().findViewById<TextView>(R.id.textRangeLabel)?.text = ""
            requireView().findViewById<TextView>(R.id.textRangeValue)?.text = ""
        } else {
            requireView().findViewById<TextView>(R.id.textRangeLabel)
                ?.setText(R.string.mycar_fuel_and_battery_range.getTs())
            requireView().findViewById<TextView>(R.id.textRangeValue)?.text = snapshot.range
        }
        // The booking line is shown only when the snapshot carries text, and hidden otherwise.
        if (snapshot.bookingTextInfo != null) {
            requireView().findViewById<AppCompatTextView>(R.id.textUpcomingBorrowerOrLender)?.visible()
            requireView().findViewById<TextView>(R.id.textUpcomingBorrowerOrLender)
                ?.text = snapshot.bookingTextInfo
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.textUpcomingBorrowerOrLender)?.gone()
        }
        // sharedEnabled is tri-state: null clears the text, true shows "on" in blue, false shows
        // "off" in light grey.
        if (snapshot.sharedEnabled == null) {
            requireView().findViewById<TextView>(R.id.textSharingState)?.text = ""
        } else if (snapshot.sharedEnabled) {
            requireView().findViewById<TextView>(R.id.textSharingState)
                ?.text = R.string.shortcuts_info_sharing_on.getTs()
            requireView().findViewById<AppCompatTextView>(R.id.textSharingState)
                ?.lynkTextColor(LynkColor.BLUE)
        } else {
            requireView().findViewById<TextView>(R.id.textSharingState)
                ?.text = R.string.shortcuts_info_sharing_off.getTs()
            requireView().findViewById<AppCompatTextView>(R.id.textSharingState)
                ?.lynkTextColor(LynkColor.LIGHT_GREY)
        }
        // Hides the sharing line when its text is blank, which happens in the null case; this must
        // run before resolveTextRangeConstraints, which reads this visibility.
        requireView().findViewById<AppCompatTextView>(R.id.textSharingState)?.goneOnNullOrBlank()
        // let runs even for a null text, so a null value both clears the Bluetooth line and hides
        // it.
        snapshot.bluetoothInfoText.let {
            requireView().findViewById<TextView>(R.id.textBluetoothStatus)?.text = it
            requireView().findViewById<AppCompatTextView>(R.id.textBluetoothStatus)
                ?.visibleOrGone(it != null)
        }
        resolveTextRangeConstraints()
    }

    // Aligns the range label with the location text while the sharing state is shown, otherwise with the car name.
    private fun resolveTextRangeConstraints() {
        // Clones the container's current constraints and re-targets only the range label's
        // baseline, so applyTo changes no other constraint. Example: sharing line gone, so the
        // label's baseline follows textCarName.
        requireView().findViewById<ConstraintLayout>(R.id.containerTextInfo)?.let { container ->
            val textSharingStateVisible =
                requireView().findViewById<View>(R.id.textSharingState)?.visibility == View.VISIBLE
            val textRangeLabelFirstConstraintId = if (textSharingStateVisible) {
                R.id.textLocation
            } else {
                R.id.textCarName
            }
            val constraintSet = ConstraintSet().apply {
                clone(container)
                connect(
                    R.id.textRangeLabel,
                    ConstraintSet.BASELINE,
                    textRangeLabelFirstConstraintId,
                    ConstraintSet.BASELINE,
                    0
                )
            }
            constraintSet.applyTo(container)
        }
    }

    /**
     * Shared wiring for stateful buttons. onEvent receives the current dashboard-read permission
     * and, only for operation events, the event itself, and decides the button state. Permission
     * changes and value/hide/disabled events pass null, so a state that depends on
     * OperationStarted lasts only until the next such event.
     */
    private fun <T> setupButtonBehavior(
        property: ModelProperty<T>,
        button: ShortcutsButtonFragment?,
        onEvent: (dashboardPermissionGranted: Boolean, OperationEvent<T>?) -> Unit
    ) {
        // Permission updates delivered while the listeners are being registered are ignored
        var blockPermission = true
        // Any later permission change re-evaluates the button with a null event.
        Permissions.vehicleRemoteDashboardMobileAppRead.listen(viewLifecycleOwner.lifecycleScope) {
            if (!blockPermission) {
                onEvent(Permissions.vehicleRemoteDashboardMobileAppRead.enabled, null)
            }
        }

        listen(property) { event ->
            when (event) {
                is ValueEvent<*>, is HideEvent, is DisabledEvent -> {
                    onEvent(Permissions.vehicleRemoteDashboardMobileAppRead.enabled, null)
                }
                is OperationEvent<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    onEvent(
                        Permissions.vehicleRemoteDashboardMobileAppRead.enabled,
                        event as OperationEvent<T>
                    )
                    // ongoingOperation stays true only while the latest update is
                    // OperationStarted; any other operation update clears it.
                    button?.ongoingOperation = event.update is OperationStarted
                    if (event.update is OperationFailed) {
                        // view may be null here, because it is passed as the nullable fragment
                        // view.
                        handleSnackbarOperationUpdate(event.update, view)
                    }
                }
                else -> {}
            }
        }
        // Cleared only after both listeners are registered, so from here on permission updates
        // reach onEvent.
        blockPermission = false
    }

    /**
     * Does nothing when the layout has no booking recycler; otherwise it builds a vertical list
     * backed by a new DynamicPropertyAdapter.
     */
    private fun setupCarsharingCardAndText() {
        requireView().findViewById<RecyclerView>(R.id.recyclerShortcutsSingleBookingCardContainer)
            ?.let { cardRecycler ->
                val carSharingModel: CarSharingCarModel by inject()

                cardRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                bookingCardAdapter = DynamicPropertyAdapter(cardRecycler, uiContext)
                cardRecycler.adapter = bookingCardAdapter

                val carModel: CarModel by inject()
                // On every role change, the adapter content is replaced on the main thread with a
                // single booking card, shown with the UI type for the current role.
                listenOnValueChange(carModel.role) {
                    postOnMainIfActive {
                        bookingCardAdapter.setWithUiType(
                            listOf(carSharingModel.shortcutsBookingCard()),
                            carSharingModel.carsharingCardforRole()
                        )
                    }
                }
            }
    }

    /**
     * State priority: DISABLE if the dashboard permission is missing or the property is disabled
     * or hidden, then LOADING on OperationStarted, then ACTIVE when the climate value is true,
     * else DEFAULT. Example: permission granted, not hidden, value true, event null gives ACTIVE.
     */
    private fun setupClimate() {
        climateModel.climate.apply {
            setupButtonBehavior(this, climate) { dashboardPermissionGranted, event ->
                val state =
                    if (!dashboardPermissionGranted || disabled || hide) {
                        ShortcutsButtonFragment.InteractionState.DISABLE
                    } else if (event?.update is OperationStarted) {
                        ShortcutsButtonFragment.InteractionState.LOADING
                    } else if (value) {
                        ShortcutsButtonFragment.InteractionState.ACTIVE
                    } else {
                        ShortcutsButtonFragment.InteractionState.DEFAULT
                    }
                climate?.setState(state)
            }
            // A click toggles the climate remotely; the button state follows from the resulting
            // property events.
            climate?.onClick = {
                toggleRemote()
            }
        }
    }

    /**
     * Honk and flash always share one state and differ only in blink count and timing.
     */
    private fun setupHonkAndFlash() {
        fun resolveState() {
            // Both permissions must be granted and the car must not be driving. Example: both
            // granted but navigation state DRIVING, so both buttons are DISABLE.
            val state = if (Permissions.vehicleRemoteCommandFlashHonkAllowed.enabled &&
                Permissions.vehicleRemoteDashboardMobileAppRead.enabled &&
            carModel.carInfoModel.navigationState.value != NavigationState.DRIVING) {
                ShortcutsButtonFragment.InteractionState.DEFAULT
            } else {
                ShortcutsButtonFragment.InteractionState.DISABLE
            }
            honk?.setState(state)
            flash?.setState(state)
        }

        fun listenOnOperationEvent(
            property: ModelProperty<*>,
            button: ShortcutsButtonFragment?
        ) {
            // With no button there is nothing to animate, so no listener is registered.
            button ?: return
            listen(property) { event ->
                if (event is OperationEvent<*>) {
                    // On start, the button is marked busy and blinks 3 times for honk or 6 for
                    // flash. On failure, a snackbar is shown and the busy flag clears after 700
                    // ms. Any other update clears it after count times 600 ms: 1800 ms for honk,
                    // 3600 ms for flash.
                    when (event.update) {
                        is OperationStarted -> {
                            button.ongoingOperation = true
                            // Compares against a fresh lookup of the honk button, so the count
                            // depends on which child fragment this button is.
                            button.triggerBlink(if (button == honk) HONK_COUNT else FLASH_COUNT)
                        }
                        is OperationFailed -> {
                            handleSnackbarOperationUpdate(event.update, view)
                            delay(HONK_FLASH_OPERATION_FAILED_TIME_MS)
                            button.ongoingOperation = false
                        }
                        else -> {
                            delay((if (button == honk) HONK_COUNT else FLASH_COUNT) * HONK_FLASH_OPERATION_SUCCEEDED_TIME_MS)
                            button.ongoingOperation = false
                        }
                    }
                }
            }
        }

        // resolveState is handed over together with a registration block whose three listeners,
        // for both permissions and the navigation state, each run the block they are given.
        listenersInvoke(
            ::resolveState,
            { block ->
                Permissions.vehicleRemoteCommandFlashHonkAllowed.listen(viewLifecycleOwner.lifecycleScope) { block() }
                Permissions.vehicleRemoteDashboardMobileAppRead.listen(viewLifecycleOwner.lifecycleScope) { block() }
                listenOnValueChange(carModel.carInfoModel.navigationState) { block() }
            }
        )

        listenOnOperationEvent(model.honk, honk)
        // Both buttons send true as the remote value, since honk and flash are one-shot commands.
        honk?.onClick = {
            model.honk.setRemoteValue(true)
        }

        listenOnOperationEvent(model.flash, flash)
        flash?.onClick = {
            model.flash.setRemoteValue(true)
        }
    }

    /**
     * Follows the same priority as climate, except that ACTIVE means the door lock value reports
     * isUnlockedUi.
     */
    private fun setupLock() {
        doorsAndWindowsModel.doorLockState.apply {
            setupButtonBehavior(this, lock) { dashboardPermissionGranted, event ->
                val state =
                    if (dashboardPermissionGranted.not() || disabled || hide) {
                        ShortcutsButtonFragment.InteractionState.DISABLE
                    } else if (event?.update is OperationStarted) {
                        ShortcutsButtonFragment.InteractionState.LOADING
                    } else if (value.isUnlockedUi) {
                        ShortcutsButtonFragment.InteractionState.ACTIVE
                    } else {
                        ShortcutsButtonFragment.InteractionState.DEFAULT
                    }
                lock?.setState(state)
            }
            // A click requests the opposite of the current lock value.
            lock?.onClick = {
                setRemoteValue(value.opposite())
            }
        }
    }

    /**
     * CONNECTED hides the no-network icon and NOT_CONNECTED shows it; any other state leaves it
     * unchanged.
     */
    private fun setupNetworkObserver() {
        inject<ConnectivityLiveData>().value.observe(viewLifecycleOwner) {
            when (it) {
                ConnectivityLiveData.ConnectionState.CONNECTED -> {
                    requireView().findViewById<AppCompatImageView>(R.id.shortcutsImageNoNetwork)
                        .setVisibility(View.GONE)
                }

                ConnectivityLiveData.ConnectionState.NOT_CONNECTED -> {
                    requireView().findViewById<AppCompatImageView>(R.id.shortcutsImageNoNetwork)
                        .setVisibility(View.VISIBLE)
                }

                else -> {}
            }
        }
    }

    private fun setupPakConnected() {
        // Maps the PAK connection onto the Bluetooth indicator; ERROR and DISCONNECTED both appear
        // as NotConnected. The value is asserted non-null before mapping.
        doorsAndWindowsModel.pakConnectionState.listenOnValueChange(viewLifecycleOwner.lifecycleScope) {
            val state = when (it!!) {
                ConnectionState.CONNECTED -> BluetoothIndicator.State.Connected
                ConnectionState.CONNECTING -> BluetoothIndicator.State.Connecting
                ConnectionState.DISCONNECTED -> BluetoothIndicator.State.NotConnected
                ConnectionState.ERROR -> BluetoothIndicator.State.NotConnected
            }
            requireView().findViewById<BluetoothIndicator>(R.id.imgBluetooth)?.setState(state)
        }

        // The indicator is visible only when PAK is activated and the dashboard-read permission is
        // granted; either one missing hides it.
        fun resolvePakVisibility() {
            val pakActivated = doorsAndWindowsModel.pakActivated.value
            val remoteDashboardPermissionGranted =
                Permissions.vehicleRemoteDashboardMobileAppRead.enabled
            requireView().findViewById<BluetoothIndicator>(R.id.imgBluetooth)
                .visibleOrGone(pakActivated && remoteDashboardPermissionGranted)
        }

        // Registers listeners on PAK activation and on the dashboard permission, each running the
        // block it receives, together with resolvePakVisibility.
        listenersInvoke(
            ::resolvePakVisibility,
            { block ->
                doorsAndWindowsModel.pakActivated.listenOnValueChange(viewLifecycleOwner.lifecycleScope) { block() }
                Permissions.vehicleRemoteDashboardMobileAppRead.listen(viewLifecycleOwner.lifecycleScope) { block() }
            }
        )
    }

    /**
     * Runs the base polling first, then starts PAK setup in a child coroutine, so doPoll does not
     * wait for it to finish.
     */
    override suspend fun doPoll(scope: CoroutineScope) {
        super.doPoll(scope)
        scope.launch {
            pakUiSetup?.start()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results go only to the PAK setup; nothing happens when it is null.
        pakUiSetup?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Each setup step runs once per view creation and registers listeners tied to the view
     * lifecycle, so they are not stacked across view recreations.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        snapshot(carModel, this, ::populateFrom)
        setupLock()
        setupClimate()
        setupHonkAndFlash()
        setupPakConnected()
        setupCarsharingCardAndText()
        setupNetworkObserver()
    }

    /**
     * Blink counts for each command, and delays used to clear ongoingOperation after a honk or
     * flash result.
     */
    companion object {
        const val HONK_COUNT = 3
        const val FLASH_COUNT = 6
        const val HONK_FLASH_OPERATION_SUCCEEDED_TIME_MS = 600L
        const val HONK_FLASH_OPERATION_FAILED_TIME_MS = 700L
    }
}
