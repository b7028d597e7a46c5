/*
 * Works out when the door lock and phone key controls are disabled, and for what reason, from the
 * state of the car model. rulesImpl connects six rules to one scope and one markDisable callback.
 * Each rule listens to its inputs through listenOnValueChanges, the permission state flow, hide
 * changes or the OTA listener. When an input changes, the rule evaluates a condition again and
 * passes the result to markDisable with a DisableReason. Because false is passed as well as true,
 * the same rule both sets and clears its reason. One property can hold several reasons at once.
 */
package eu.normelio.module.myvehicle.carmodel

import vehicle.key.ConnectionState
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OtaStatus
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.myvehicle.model.listenOnValueChanges
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.permissions.api.Permissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Five rules receive the model's doorLockState, and the last one receives pakConnectionState. Each
 * call adds a new set of listeners and coroutines to scope.
 */
internal fun DoorsAndWindowsModel.rulesImpl(
    scope: CoroutineScope,
    markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
) {
    otaRule(modelContext, doorLockState, scope, markDisable)
    drivingRule(modelContext, doorLockState, scope, markDisable)
    lockstateUnknownRule(modelContext, doorLockState, scope, markDisable)
    cloudUnavailableAndPakDeactivated(modelContext, doorLockState, scope, markDisable)
    backendUnavailableButNoPakConnectionRule(modelContext, doorLockState, scope, markDisable)
    backendAvailableNoPakConnectionRule(modelContext, pakConnectionState, scope, markDisable)
}

/*
 * preconditions:
 * 	pak is activated
 * 	pak connection state is disconnected
 * action:
 * 	card tells there is no bluetooth connection
 * post condition:
 * 	disable PAK connection UI for bluetooth connection state
 */
internal fun backendAvailableNoPakConnectionRule(
    modelContext: ModelCarContext,
    pakConnected: EnumProperty<ConnectionState>,
    scope: CoroutineScope,
    markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
) {
    with(modelContext.carModel.doorsAndWindowsModel) {
        scope.listenOnValueChanges(
            this.pakActivated,
            this.pakConnectionState
        ) {
            // The two reasons test different connection states, so at most one of them is true at
            // a time. For example, if pakActivated is true and the state is DISCONNECTED,
            // noBluetoothConnection is set and connectingToBluetooth is cleared.
            markDisable(
                pakConnected,
                noBluetoothConnection,
                this.pakActivated.value && this.pakConnectionState.value == ConnectionState.DISCONNECTED
            )
            markDisable(
                pakConnected,
                connectingToBluetooth,
                this.pakActivated.value && this.pakConnectionState.value == ConnectionState.CONNECTING
            )
        }
    }
}

internal fun backendUnavailableButNoPakConnectionRule(
    modelContext: ModelCarContext,
    doorLockState: EnumProperty<LockState>,
    scope: CoroutineScope,
    markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
) {
    with(modelContext.carModel.doorsAndWindowsModel) {
        // The cloud counts as unavailable when the lock state is UNKNOWN or remote door locking is
        // not permitted. Both values are read again on every call.
        val cloudUnavailable: () -> Boolean = { this.doorLockState.value == LockState.UNKNOWN || !Permissions.vehicleRemoteCommandDoorLockingAllowed.enabled }
        val pakActivatedAndStateIs: (ConnectionState) -> Boolean = { connectionState -> this.pakActivated.value && this.pakConnectionState.value == connectionState }
        // Only the two lock reasons depend on the cloud. The provisioning reasons on
        // pakConnectionState follow pakProvisionStatus alone.
        val handleChanges = {
            markDisable(doorLockState, noBluetoothConnection, cloudUnavailable() && pakActivatedAndStateIs(ConnectionState.DISCONNECTED))
            markDisable(pakConnectionState, settingUpPhoneAsKey, pakProvisionStatus.value == PakProvisionStatus.PENDING)
            markDisable(pakConnectionState, unassigningPhoneAsKey, pakProvisionStatus.value == PakProvisionStatus.UNASSIGNING)
            markDisable(doorLockState, connectingToBluetooth, cloudUnavailable() && pakActivatedAndStateIs(ConnectionState.CONNECTING))
        }
        scope.listenOnValueChanges(
            this.doorLockState,
            pakActivated,
            pakConnectionState,
            pakProvisionStatus
        ) { handleChanges() }
        // The permission is not one of the listened model properties, so a separate coroutine
        // collects its state and applies the same evaluation.
        scope.launch {
            Permissions.vehicleRemoteCommandDoorLockingAllowed.state.collect {
                handleChanges()
            }
        }
    }
}

internal fun cloudUnavailableAndPakDeactivated(
    modelContext: ModelCarContext,
    doorLockState: EnumProperty<LockState>,
    scope: CoroutineScope,
    markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
) {
    with(modelContext.carModel.doorsAndWindowsModel) {
        // This uses the same test as the backend rule, so noCloudNoPak is set only when the cloud
        // is unavailable and the phone key is not activated.
        val cloudUnavailable: () -> Boolean = { this.doorLockState.value == LockState.UNKNOWN || !Permissions.vehicleRemoteCommandDoorLockingAllowed.enabled }
        val pakDeactivated: () -> Boolean = { !this.pakActivated.value }
        val resolve = { markDisable(doorLockState, noCloudNoPak, cloudUnavailable() && pakDeactivated()) }
        scope.listenOnValueChanges(
            this.doorLockState,
            this.pakActivated
        ) { resolve() }
        scope.launch {
            Permissions.vehicleRemoteCommandDoorLockingAllowed.state.collect {
                resolve()
            }
        }
    }
}

internal fun lockstateUnknownRule(
    modelContext: ModelCarContext,
    property: ModelProperty<*>,
    scope: CoroutineScope,
    markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
) {
    (with(modelContext.carModel) {
        // Unlike the other rules, this test ignores the permission. The permission is checked
        // separately by havePermission below.
        val cloudUnavailable: () -> Boolean = { doorsAndWindowsModel.doorLockState.value == LockState.UNKNOWN }
        val pakNotEnabled: () -> Boolean = { !doorsAndWindowsModel.pakActivated.value }
        val havePermission: () -> Boolean = { Permissions.vehicleRemoteCommandDoorLockingAllowed.enabled }
        // Example: the lock state is UNKNOWN, the phone key is off and the permission is on, so
        // lockDisabledReason is set. If the permission is turned off, lockDisabledReason clears,
        // and noCloudNoPak from cloudUnavailableAndPakDeactivated is still set.
        val handleChanges = {
            markDisable(
                property,
                doorsAndWindowsModel.lockDisabledReason,
                cloudUnavailable() && pakNotEnabled() && havePermission()
            )
        }
        scope.listenOnValueChanges(
            doorsAndWindowsModel.doorLockState,
            doorsAndWindowsModel.pakActivated
        ) { handleChanges() }
        scope.launch {
            Permissions.vehicleRemoteCommandDoorLockingAllowed.state.collect {
                handleChanges()
            }
        }
    })
}

internal fun drivingRule(
    modelContext: ModelCarContext,
    property: ModelProperty<*>,
    scope: CoroutineScope,
    markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
) {
    with(modelContext.carModel.carInfoModel) {
        // nav keeps carInfoModel reachable, because inside the inner with, this refers to
        // doorsAndWindowsModel.
        val nav = this
        with(modelContext.carModel.doorsAndWindowsModel) {
            // Any connection state other than CONNECTED counts as not connected. For example,
            // DRIVING with CONNECTING sets every main door to false and sets
            // disabledCarIsDrivingMode.
            val resolveDrivingState = {
                val driving = nav.navigationState.value == NavigationState.DRIVING
                val pakConnectedToVehicle = pakConnectionState.value == ConnectionState.CONNECTED
                if (!pakConnectedToVehicle && driving) {
                    // While driving without a phone key connection, the main doors are set to
                    // false and the control is disabled. With the phone key connected, both are
                    // left as they are.
                    mainDoors.forEach {
                        it.value = false
                    }
                }
                markDisable(property, disabledCarIsDrivingMode, driving && !pakConnectedToVehicle)
            }
            // This mirrors the driving check for an UNKNOWN navigation state, using the
            // disabledUnknownCarState reason from carInfoModel.
            val resolveUnknownState = {
                val unknown = nav.navigationState.value == NavigationState.UNKNOWN
                val pakConnectedToVehicle = pakConnectionState.value == ConnectionState.CONNECTED
                if (!pakConnectedToVehicle && unknown) {
                    mainDoors.forEach {
                        it.value = false
                    }
                }
                markDisable(property, nav.disabledUnknownCarState, unknown && !pakConnectedToVehicle)
            }

            scope.listenOnValueChanges(
                nav.navigationState,
                pakConnectionState
            ) {
                // Both checks run on every change, so each reason is cleared once the navigation
                // state leaves its value or the phone key connects.
                resolveDrivingState()
                resolveUnknownState()
            }

            // re-evaluate the driving state whenever the lock control is shown or hidden
            this.doorLockState.listenOnHideChange(scope) {
                resolveDrivingState()
            }
        }
    }
}

internal fun otaRule(
    modelContext: ModelCarContext,
    property: ModelProperty<*>,
    scope: CoroutineScope,
    markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit
) {
    with(modelContext.carModel.otaModel) {
        otaProperty.listen(scope) {
            // Only a ValueEvent carries a status. Other events leave the current flag unchanged.
            if (it is ValueEvent) {
                // Any status other than ONGOING clears the reason.
                markDisable(property, disabledOngoingSoftwareInstallation, it.value == OtaStatus.ONGOING)
            }
        }
    }
}
