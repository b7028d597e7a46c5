/*
 * Holds the observable state behind the doors and windows screen and its summary card. Read-only
 * door, window, hood, sunroof and trunk flags feed aggregate flags and the card's info through
 * value-change listeners. doorLockState drives the lock display, and its remoteSet hook forwards
 * requested states to setUnlock. Phone-key connectivity is kept in two layers:
 * pakRawConnectionState holds the link as reported, and pakConnectionState derives the usable
 * value from it and pakProvisionStatus. The disable reasons declared here are passed on to
 * rulesImpl through rules.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus
import eu.normelio.module.evreza.R as EvreZaR
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.myvehicle.model.handlers.disableReason
import eu.normelio.module.myvehicle.model.listenOnValueChanges
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.model.property.EnumBuilder
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.property.StringProperty
import eu.normelio.module.myvehicle.model.property.TimeProperty
import eu.normelio.module.myvehicle.model.property.actionProperty
import eu.normelio.module.myvehicle.model.property.booleanProperty
import eu.normelio.module.myvehicle.model.property.stringProperty
import eu.normelio.module.myvehicle.utils.LynkTopic
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.CoroutineScope
import vehicle.key.ConnectionState

/**
 * PROVISIONED_UPDATING maps to UNASSIGNING, which pakConnectionState treats like PENDING. Every
 * booking status not listed becomes UNDEFINED.
 */
fun MasterKeyBookingStatus.toPakProvisionStatus(): PakProvisionStatus {
    return when (this) {
        MasterKeyBookingStatus.PENDING -> PakProvisionStatus.PENDING
        MasterKeyBookingStatus.PROVISIONED -> PakProvisionStatus.PROVISIONED
        MasterKeyBookingStatus.PROVISIONED_UPDATING -> PakProvisionStatus.UNASSIGNING
        else -> PakProvisionStatus.UNDEFINED
    }
}

/**
 * Implements TimeStamped through updatedTimestamp, which applyToModel sets from the shadow's lock
 * timestamp and remoteSetUnlock refreshes after a confirmed command.
 */
class DoorsAndWindowsModel(modelContext: ModelCarContext):
    BaseCarModel(modelContext),
    TimeStamped {

    override val fragmentType: FragmentType
        get() = FragmentType.DOORS_AND_WINDOWS

    override val updatedTimestamp: TimeProperty = updateTimeStamp()

    override val fetchTypes: List<FetchType> = listOf(
        FetchType.FetchVehicleShadowAll,
        FetchType.FetchEvreZaPending
    )

    /**
     * The eight door and window flags have empty titles. They are grouped into mainDoors and
     * mainWindows below and written by applyToModel.
     */
    val doorFrontLeft : BooleanProperty = item("")
    val doorFrontRight : BooleanProperty = item("")
    val doorRearLeft : BooleanProperty = item("")
    val doorRearRight : BooleanProperty = item("")
    val windowFrontLeft : BooleanProperty = item("")
    val windowFrontRight : BooleanProperty = item("")
    val windowRearLeft : BooleanProperty = item("")
    val windowRearRight : BooleanProperty = item("")
    val sunroof : BooleanProperty = item(getTs(R.string.mycar_doors_and_windows_sunroof))
    val trunk: BooleanProperty = item(getTs(R.string.mycar_doors_and_windows_trunk))
    val hood: BooleanProperty = item(getTs(R.string.mycar_doors_and_windows_hood))
    
    /**
     * This reason uses prio 2 and the two phone-as-key reasons use 3; the other reasons keep the
     * builder's default. doorLockState also uses this one as its unknownDisableReason.
     */
    val lockDisabledReason = disableReason {
        keyId = R.string.mycar_doors_and_windows_disabled_reason_lock_unknown
        prio = 2
    }

    val disabledCarIsDrivingMode = disableReason {
        keyId = R.string.mycar_doors_and_windows_not_available_when_driving
    }

    val noBluetoothConnection = disableReason {
        keyId = R.string.mycar_car_locking_no_bluetooth_connection
    }

    val settingUpPhoneAsKey = disableReason {
        prio = 3
        keyId = EvreZaR.string.digital_key_key_pending
    }

    val unassigningPhoneAsKey = disableReason {
        prio = 3
        keyId = EvreZaR.string.digital_key_deactivating_key
    }

    val connectingToBluetooth = disableReason {
        keyId = R.string.mycar_car_locking_connecting_to_bluetooth
    }

    val noCloudNoPak = disableReason {
        keyId = R.string.mycar_blank
    }

    /**
     * Recomputed whenever any of the four main doors changes. For example, with only the rear-left
     * door open the value is true, and with all four closed it is false.
     */
    val anyMainDoorOpen: BooleanProperty = booleanProperty {
        titleId = R.string.mycar_doors_and_windows_doors
        descId = R.string.mycar_doors_and_windows_any_open_door
        readOnly = true
        uiType = UiType.CAR_INFO_ITEM
        modelListenersSetup = { scope ->
            scope.listenOnValueChanges(*mainDoors.toTypedArray()) {
                value = mainDoors.any { it.value }
            }
        }
    }

    /**
     * Aggregates the four main windows the same way anyMainDoorOpen aggregates the doors, but as
     * an anonymous subclass that overrides registerModelListeners instead of using the builder.
     */
    val anyMainWindowOpen: BooleanProperty = object : BooleanProperty("MAIN_WINDOWS",
        PropertyInfo(
            title = getTs(R.string.mycar_doors_and_windows_windows),
            desc = getTs(R.string.mycar_doors_and_windows_any_open_window)),
        uiType = UiType.CAR_INFO_ITEM
    ){
        override fun registerModelListeners(scope: CoroutineScope) {
            scope.listenOnValueChanges(*mainWindows.toTypedArray()) {
                value = mainWindows.any { it.value }
            }
        }
    }

    /**
     * Shared factory for read-only car info flags. The title is used both as the property title
     * and inside its PropertyInfo.
     */
    fun item(title: CharSequence = ""): BooleanProperty = booleanProperty {
        this.title = title
        propertyInfo = PropertyInfo(title = title)
        readOnly = true
        uiType = UiType.CAR_INFO_ITEM
    }

    val mainDoors: List<BooleanProperty> = listOf(doorFrontLeft, doorFrontRight, doorRearLeft, doorRearRight)
    val mainWindows: List<BooleanProperty> = listOf(windowFrontLeft, windowFrontRight, windowRearLeft, windowRearRight)
    val miscOpenables: List<BooleanProperty> = listOf(sunroof, trunk, hood)
    /**
     * allOpenables holds all eleven flags. The summary card checks it for any open item and
     * re-resolves its info when any of them changes.
     */
    val allOpenables: List<BooleanProperty> = mainDoors + mainWindows + miscOpenables
    val openDoors = getTs(R.string.mycar_doors_and_windows_open_doors)
    val noOpenDoors = getTs(R.string.mycar_doors_and_windows_no_open_doors)

    /**
     * Holds the link state as reported, before any provisioning check; pakConnectionState is
     * derived from it.
     */
    val pakRawConnectionState: EnumProperty<ConnectionState> =
        EnumBuilder(this, ConnectionState.values()).apply {
            value = ConnectionState.DISCONNECTED
        }.build()

    val pakActivated = booleanProperty {
        value = false
    }

    /**
     * Marked persistent and starts as UNDEFINED. applyToModel sets it from the digital key
     * listing.
     */
    val pakProvisionStatus: EnumProperty<PakProvisionStatus> =
        EnumBuilder(this, PakProvisionStatus.values()).apply {
            value = PakProvisionStatus.UNDEFINED
            persistent = true
        }.build()

    /**
     * Re-resolved whenever pakRawConnectionState or pakProvisionStatus changes. For example, raw
     * CONNECTED with PENDING yields DISCONNECTED, while raw CONNECTED with PROVISIONED yields
     * CONNECTED. setUnlock and shouldSkipApplyCCCDoorsState read this derived value.
     */
    val pakConnectionState: EnumProperty<ConnectionState> =
        EnumBuilder(this, ConnectionState.values()).apply {
            value = ConnectionState.DISCONNECTED
            resolveFromValueChange {
                valueResolvesFrom = {
                    if(pakProvisionStatus.value == PakProvisionStatus.PENDING
                        || pakProvisionStatus.value == PakProvisionStatus.UNASSIGNING) {
                        ConnectionState.DISCONNECTED
                    } else {
                        pakRawConnectionState.value
                    }
                }
                dependsOnValueFrom(pakRawConnectionState, pakProvisionStatus)
            }
        }.build()

    /**
     * applyToModel compares this against each digital key's keyId. While it is blank, the
     * provisioning status is not updated.
     */
    val currentCertificateId: StringProperty = stringProperty { }

    val lockedTitle = getTs(R.string.mycar_doors_and_windows_locked)
    val unlockedTitle = getTs(R.string.mycar_doors_and_windows_unlocked)
    val unlockedUnknownTitle = getTs(R.string.mycar_doors_and_windows_unknown)
    val lockedInfo = PropertyInfo(title = lockedTitle, iconId = ThemeR.drawable.lock_locked)
    val unlockedInfo = PropertyInfo(title = unlockedTitle, iconId = ThemeR.drawable.lock_unlocked)
    /**
     * The unknown state reuses the locked icon with the unknown title.
     */
    val lockUnknownInfo = lockedInfo.copy(title = unlockedUnknownTitle)
    /**
     * remoteSet forwards only states whose isUnlocked is non-null to setUnlock, passing the
     * listener on as the emit callback for operation updates. The listener set up here swaps info
     * to match each new value.
     */
    val doorLockState: EnumProperty<LockState> = EnumBuilder(this, LockState.values()).apply {
        remoteSet = { state, disableListener ->
            state.isUnlocked?.let { unlock ->
                setUnlock(unlock, disableListener)
            }
        }
        unknownDisableReason = lockDisabledReason
        unknownValue = LockState.UNKNOWN
        unknownUpdatesDisabled = true
        modelListenersSetup = { scope ->
            listenOnValueChange(scope) { state ->
                this.info = resolveLockStateInfo(state)
            }
        }
    }.build()

    /**
     * OPEN and CLOSED both count as unlocked for display.
     */
    private fun resolveLockStateInfo(value: LockState) = when(value) {
        LockState.LOCKED -> lockedInfo
        LockState.OPEN, LockState.CLOSED -> unlockedInfo
        LockState.UNKNOWN -> lockUnknownInfo
    }

    /**
     * The summary card is keyed by VIN plus _ACTION_LOCKED and hidden without the dashboard read
     * permission. Lock value events update both value and info; info and disabled events update
     * info only.
     */
    fun doorsAndWindowsAction(): ActionProperty<Boolean> = actionProperty<Boolean> {
        key = modelContext.vin + "_" + "ACTION_LOCKED"
        propertyInfo = resolveInfoForDoorsAndWindowsInfo()
        value = doorLockState.value.isUnlockedUi
        action = {
            it?.gotoDoorsAndWindowsView()
        }
        uiType = UiType.ATTIC_CARD
        addPermission {
            permission = Permissions.vehicleRemoteDashboardMobileAppRead
            hide = true
        }
        uiListenersSetup = { scope ->
            doorLockState.listen(scope) { e ->
                when(e) {
                    is ValueEvent -> {
                        this.value = e.value.isUnlockedUi
                        this.info = resolveInfoForDoorsAndWindowsInfo()
                    }
                    is PropertyInfoEvent, is DisabledEvent -> {
                        this.info = resolveInfoForDoorsAndWindowsInfo()
                    }
                    else -> {}
                }
            }
        }
        resolveFromValueChange {
            infoResolvesFrom = {
                resolveInfoForDoorsAndWindowsInfo()
            }
            dependsOnValueFrom(allOpenables)
        }
    }

    /**
     * Branch order matters: UNKNOWN wins over disabled, and disabled wins over open flags. For
     * example, LOCKED, not disabled and trunk open gives lockedTitle, openDoors, the locked icon
     * and white. The same state while disabled shows the disabled text in mediumGrey.
     * missingCriticalInfo is true only for UNKNOWN.
     */
    fun resolveInfoForDoorsAndWindowsInfo() = doorLockState.info.copy(
        title = when {
            doorLockState.value == LockState.UNKNOWN -> getTs(R.string.mycar_doors_and_windows_title)
            doorLockState.value.isUnlockedUi -> unlockedTitle
            else -> lockedTitle },
        desc = when {
            doorLockState.value == LockState.UNKNOWN ->  getTs(R.string.mycar_not_available)
            doorLockState.disabled -> getTs(R.string.mycar_car_info_disabled)
            allOpenables.any { it.value } -> openDoors
            else -> noOpenDoors
        },
        iconId = when {
            doorLockState.value.isUnlockedUi -> ThemeR.drawable.lock_unlocked
            else -> ThemeR.drawable.lock_locked
        },
        iconColorId = when {
            doorLockState.disabled -> R.color.mediumGrey
            doorLockState.value.isUnlockedUi -> R.color.newTurquoise
            allOpenables.any { it.value } -> ThemeR.color.white
            else -> ThemeR.color.medium_grey
        },
        missingCriticalInfo = doorLockState.value == LockState.UNKNOWN
    )

    /**
     * Rebuilt on every read; the right icon opens the doors and windows detail description.
     */
    override val appBarInfo: AppBarInfo
        get() = AppBarInfo(
            title = getTs(R.string.mycar_doors_and_windows_title),
            description = modelContext.carModel.carInfoModel.name.toString(),
            rightIcon = ThemeR.drawable.info_24,
            rightAction = {
                it?.gotoDetailDescription(
                    getTs(R.string.mycar_information_title),
                    getTs(R.string.mycar_doors_and_windows_info_title),
                    getTs(R.string.mycar_doors_and_windows_info_body),
                    LynkTopic.DOORS_AND_WINDOWS.value,
                    FragmentType.DOORS_AND_WINDOWS
            ) })

    override val domain: String
        get() = "Doors and Windows"

    override fun rules(
        scope: CoroutineScope,
        markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
    ) {
        rulesImpl(scope, markDisable)
    }

    companion object {
        const val FETCH_UNTIL_TIMEOUT_SEC = 40
    }
}
