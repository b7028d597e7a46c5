/*
 * Drives the vehicle module's doors-and-windows screen. The screen has a layered car illustration
 * that follows the lock, door, window, hood, sunroof and trunk states, plus a lock/unlock slider,
 * a list of open items and a Bluetooth indicator for pakConnectionState. onViewCreated registers
 * every listener once. Later updates arrive as ValueEvent or DisabledEvent, and each one is
 * applied to views looked up by id at that moment. Navigation state and pakConnectionState
 * together choose between the illustration and a "not while driving" text. doPoll also starts
 * pakUiSetup, which receives permission results too.
 */
package eu.normelio.module.myvehicle.fragments

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import eu.normelio.module.lynkcotheme.BluetoothIndicator
import eu.normelio.module.lynkcotheme.LynkTimestampBar
import eu.normelio.module.lynkcotheme.LynkToggle
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.DoorsAndWindowsModel
import eu.normelio.module.myvehicle.carmodel.LockState
import eu.normelio.module.myvehicle.carmodel.NavigationState
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.listen
import eu.normelio.module.myvehicle.listenOnValueChange
import eu.normelio.module.myvehicle.listenOnValueChanges
import eu.normelio.module.myvehicle.modelUiProducer
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.producer.populateSlider
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.utils.PakUiSetup
import eu.normelio.module.myvehicle.utils.view.invisible
import eu.normelio.module.myvehicle.utils.view.visible
import eu.normelio.module.myvehicle.utils.view.visibleOrGone
import eu.normelio.module.translation.ts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import vehicle.key.ConnectionState

class DoorsAndWindowsFragment : ModelFragment<DoorsAndWindowsModel>(), KoinComponent {

    /**
     * Resolved through Koin on first access, so the model exists before onViewCreated reads any of
     * its properties.
     */
    override val model: DoorsAndWindowsModel by inject()

    /**
     * Evaluated on every access rather than cached; it is null when no base fragment is found, and
     * callers skip the call through ?. in that case.
     */
    private val pakUiSetup: PakUiSetup?
        get() = getMyVehicleBaseFragment(this)?.pakUiSetup

    /**
     * Omitting an argument keeps that current dimension. Assigning layoutParams back, rather than
     * only mutating it, makes the view request a new layout.
     */
    private fun resize(
        view: ImageView,
        newWidth: Int = view.layoutParams.width,
        newHeight: Int = view.layoutParams.height
    ) {
        val lp = view.layoutParams
        lp.width = newWidth
        lp.height = newHeight
        view.layoutParams = lp
    }

    /**
     * The cast fails with ClassCastException unless the resource is a layer-list drawable.
     */
    private fun getDrawable(@DrawableRes resource: Int): LayerDrawable =
        ContextCompat.getDrawable(requireContext(), resource) as LayerDrawable

    override fun layoutResourceId(): Int = R.layout.fragment_doors_and_windows

    /**
     * Each setup dereferences view!!, which is only valid after super.onViewCreated; the
     * registered listeners dereference it again whenever they fire later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDrivingContainer()
        populateCarShadow(this.view!!.findViewById<ImageView>(R.id.imageDoorStatusSkeletonShadow), model.doorLockState, uiContext)
        setupLockSwipeButton()
        setupOpenDoorsList()
        setupPakConnected()
    }

    private fun setupDrivingContainer() {
        view!!.findViewById<TextView>(R.id.textNotWhileDriving).text = R.string.mycar_doors_and_windows_not_available_while_driving.ts
        view!!.findViewById<TextView>(R.id.textNotWhileDrivingDetails).text = R.string.mycar_doors_and_windows_not_available_when_driving_details.ts
        // Injected locally; the delegate resolves it on first read inside the listener below.
        val carInfoModel: CarInfoModel by inject()
        // Runs when either property changes and rereads both current values, so the result never
        // depends on which one triggered it.
        listenOnValueChanges(
            carInfoModel.navigationState, model.pakConnectionState
        ) {
            val navState = carInfoModel.navigationState.value
            val isConnected = model.pakConnectionState.value == ConnectionState.CONNECTED

            // While driving without a key connection, the car illustration is replaced by an info text
            val drivingUi = navState == NavigationState.DRIVING && !isConnected

            if (drivingUi) {
                view!!.findViewById<View>(R.id.drivingInfoContainer)?.visible()
                view!!.findViewById<View>(R.id.carImageContainer)?.invisible()
            } else {
                view!!.findViewById<View>(R.id.drivingInfoContainer)?.invisible()
                view!!.findViewById<View>(R.id.carImageContainer)?.visible()
            }
            // The list shows when parked or connected. Driving and connected shows both
            // illustration and list. Driving and not connected shows the info text with the list
            // gone. Any other navigation state while disconnected keeps the illustration but hides
            // the list.
            view!!.findViewById<ViewGroup>(R.id.containerOpenItemsList).visibleOrGone(
                navState == NavigationState.PARKED || isConnected
            )
        }
    }

    private fun setupIllustrationHeight(image: ImageView) {
        // Height is the screen height minus the offset dimension. For example, a 2000 px screen
        // with a 400 px offset gives 1600. Width is the full screen width, and toInt truncates any
        // fractional offset.
        val newHeight =
            resources.displayMetrics.heightPixels - resources.getDimension(R.dimen.illustration_height_offset).toInt()
        resize(image, resources.displayMetrics.widthPixels, newHeight)
    }

    private fun populateCarShadow(
        image: ImageView,
        property: EnumProperty<LockState>,
        uiModelContext: UiModelContext
    ) {
        // The resize reruns on every ValueEvent of doorLockState, not just once. All overlay
        // images get the same size as the shadow so their layers line up; DisabledEvent leaves
        // sizes unchanged.
        uiModelContext.listen(property) {
            when (it) {
                is ValueEvent -> {
                    setupIllustrationHeight(image)

                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.frontDoorLeft))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.frontDoorRight))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.backDoorLeft))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.backDoorRight))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.hood))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.chargeLid))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.sunroof))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.tankFlap))
                    setupIllustrationHeight(view!!.findViewById<ImageView>(R.id.trunk))
                }
                else -> {}
            }
        }
    }

    private fun setupLockSwipeButton() {
        // populateSlider binds the toggle to doorLockState; the extra listener below only copies
        // the lock's disable reason into the label.
        populateSlider(view!!.findViewById<LynkToggle>(R.id.sliderLockUnlock), model.doorLockState, uiContext)

        listen(model.doorLockState) {
            when (it) {
                is DisabledEvent -> {
                    view!!.findViewById<TextView>(R.id.unlockDisableReasonLabel)?.text = it.reason
                }

                else -> {}
            }
        }
    }

    private fun setupOpenDoorsList() {
        // The same container's visibility is also controlled by setupDrivingContainer.
        val container = view!!.findViewById<ViewGroup>(R.id.containerOpenItemsList)
        // The producer takes properties of any value type; it picks each row by the property's class.
        @Suppress("UNCHECKED_CAST")
        with(modelUiProducer(container)) {
            // Generics are erased at runtime, so these casts perform no check.
            add(model.anyMainDoorOpen as ModelProperty<Any>)
            add(model.anyMainWindowOpen as ModelProperty<Any>)
            add(model.miscOpenables as List<ModelProperty<Any>>)
        }
        listen(model.doorLockState) {
            when (it) {
                is ValueEvent -> {
                    // Loads a fresh base_car layer-list on each lock value and shows its unlocked
                    // or locked layer depending on isUnlockedUi.
                    setImageDrawable(
                        getDrawable(R.drawable.base_car),
                        it.value.isUnlockedUi,
                        view!!.findViewById<ImageView>(R.id.imageDoorStatusSkeletonShadow)
                    )
                }

                is DisabledEvent -> {
                    resolveDescriptionText()
                }
                else -> {}
            }
        }

        // View lookups are passed as lambdas so the id is resolved when a value arrives, not at
        // registration.
        addDoorWindowListener(
            { view!!.findViewById<ImageView>(R.id.frontDoorLeft) },
            model.doorFrontLeft,
            model.windowFrontLeft,
            R.drawable.ic_door_frontleft_open_window,
            R.drawable.ic_door_frontleft_open,
            R.drawable.ic_door_frontleft_closed_window,
            R.drawable.ic_door_frontleft_closed
        )

        addDoorWindowListener(
            { view!!.findViewById<ImageView>(R.id.frontDoorRight) },
            model.doorFrontRight,
            model.windowFrontRight,
            R.drawable.ic_door_frontright_open_window,
            R.drawable.ic_door_frontright_open,
            R.drawable.ic_door_frontright_closed_window,
            R.drawable.ic_door_frontright_closed
        )

        addDoorWindowListener(
            { view!!.findViewById<ImageView>(R.id.backDoorRight) },
            model.doorRearRight,
            model.windowRearRight,
            R.drawable.ic_door_backright_open_window,
            R.drawable.ic_door_backright_open,
            R.drawable.ic_door_backright_closed_window,
            R.drawable.ic_door_backright_closed
        )

        addDoorWindowListener(
            { view!!.findViewById<ImageView>(R.id.backDoorLeft) },
            model.doorRearLeft,
            model.windowRearLeft,
            R.drawable.ic_door_backleft_open_window,
            R.drawable.ic_door_backleft_open,
            R.drawable.ic_door_backleft_closed_window,
            R.drawable.ic_door_backleft_closed
        )

        listenOnMiscOpenable({ view!!.findViewById<ImageView>(R.id.hood) }, model.hood, R.drawable.ic_hood_open)
        listenOnMiscOpenable({ view!!.findViewById<ImageView>(R.id.sunroof) }, model.sunroof, R.drawable.ic_roof_open)
        listenOnMiscOpenable({ view!!.findViewById<ImageView>(R.id.trunk) }, model.trunk, R.drawable.ic_trunk_open)
    }

    /**
     * The four drawables must be passed in the order both open, door only, window only, both
     * closed; the selection below maps the states to them by position.
     */
    private fun addDoorWindowListener(
        getView: () -> ImageView?,
        doorProp: BooleanProperty,
        windowProp: BooleanProperty,
        @DrawableRes bothOpenId: Int,
        @DrawableRes doorOpenId: Int,
        @DrawableRes windowOpenId: Int,
        @DrawableRes bothClosedId: Int,
    ) {
        listenOnValueChanges(
            doorProp, windowProp,
        ) {
            val doorOpen = doorProp.value
            val windowOpen = windowProp.value

            // Pick the image matching the combined door/window state
            val resource: Int = if (doorOpen && windowOpen) {
                bothOpenId
            } else if (doorOpen && !windowOpen) {
                doorOpenId
            } else if (!doorOpen && windowOpen) {
                windowOpenId
            } else {
                bothClosedId
            }
            // If the view is missing, the update is dropped silently.
            getView()?.setImageResource(resource)
        }
    }

    private fun listenOnMiscOpenable(
        getView: () -> ImageView?,
        property: BooleanProperty,
        @DrawableRes openResId: Int
    ) {
        // A null value counts as closed and hides the view. The open image is only set when
        // opening, so a hidden view keeps its last image.
        listenOnValueChange(property) { isOpen ->
            val imageView = getView.invoke()
            if (isOpen == true) {
                imageView?.setImageResource(openResId)
            }
            imageView.visibleOrGone(isOpen == true)
        }
    }

    private fun setImageDrawable(
        drawable: LayerDrawable,
        isUnlocked: Boolean,
        image: ImageView?
    ) {
        // findDrawableByLayerId returns null when no layer has that id, which clears the image.
        image?.setImageDrawable(
            drawable.findDrawableByLayerId(
                if (isUnlocked) R.id.unlocked else R.id.locked
            )
        )
    }

    private fun setupPakConnected() {
        listen(model.pakConnectionState) {
            when (it) {
                is ValueEvent -> {
                    // The when is exhaustive over ConnectionState, so a new enum value needs a
                    // branch here; ERROR and DISCONNECTED both show NotConnected.
                    val state = when (it.value) {
                        ConnectionState.ERROR -> BluetoothIndicator.State.NotConnected
                        ConnectionState.DISCONNECTED -> BluetoothIndicator.State.NotConnected
                        ConnectionState.CONNECTING -> BluetoothIndicator.State.Connecting
                        ConnectionState.CONNECTED -> BluetoothIndicator.State.Connected
                    }
                    btIcon()?.setState(state)
                }

                is DisabledEvent -> {
                    resolveDescriptionText()
                }
                else -> {}
            }
        }
        // False or null hides the indicator; nothing happens when the timestamp bar has no
        // indicator.
        listenOnValueChange(model.pakActivated) {
            val indicator = btIcon()
            if (indicator != null) {
                indicator.visibleOrGone(it == true)
            }
        }
    }

    /**
     * Null when the layout has no lynkTimestampBar.
     */
    private fun btIcon(): BluetoothIndicator? {
        return view!!.findViewById<LynkTimestampBar>(R.id.lynkTimestampBar)?.bluetoothIndicator
    }

    /**
     * Launched in the given scope so pakUiSetup.start does not hold up the poll; skipped when
     * pakUiSetup is null.
     */
    override suspend fun doPoll(scope: CoroutineScope) {
        super.doPoll(scope)
        scope.launch {
            pakUiSetup?.start()
        }
    }

    /**
     * Null when the property has no disable reason or the reason has no text.
     */
    private fun disableReason(property: ModelProperty<*>): String? {
        return property.disableReason?.text?.toString()
    }

    private fun resolveDescriptionText() {
        // The key connection reason takes precedence over the door lock reason
        val controlsDisabled = null
            ?: disableReason(model.pakConnectionState)
            ?: disableReason(model.doorLockState)
        view!!.findViewById<TextView>(R.id.unlockDisableReasonLabel).visibleOrGone(
            !controlsDisabled.isNullOrBlank()
        )
        view!!.findViewById<TextView>(R.id.unlockDisableReasonLabel)?.text = controlsDisabled
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results go only to pakUiSetup and are dropped when it is null.
        pakUiSetup?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
