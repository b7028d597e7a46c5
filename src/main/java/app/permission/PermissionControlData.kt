/*
 * Turns the selected car role, internet and BLE connectivity, the polled vehicle usage mode,
 * active bookings and the polled enabled permissions into yes/no flows for UI features and remote
 * actions. Private flows turn each source into a boolean or a nullable boolean, and each public
 * flow combines several of them. Because combine waits for every input to emit once, a public flag
 * appears only after all of its sources have produced a value, and it re-evaluates whenever any of
 * them changes. Permission switches are read through getOrNull, and several flags log their result
 * through Logger2.
 */
package app.permission

import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.booking.BookingData
import com.normelio.app.crisp.data.booking.IBookingRepository
import com.normelio.app.crisp.data.permission.IPermissionControlData
import com.normelio.app.crisp.data.permission.IPermissionRepository
import com.normelio.app.crisp.data.permission.PermissionsDisabledReason
import com.normelio.app.crisp.data.phoneaskey.IEvreZaRepository
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.data.user.CarRoleTypes
import com.normelio.app.crisp.data.vehicle.IVehicleProfileRepository
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger2
import vehicle.key.ConnectionState

/**
 * The repositories are used only while the property initializers run and are not kept as fields.
 */
class PermissionControlData(
    appStateRepository: IAppStateRepository,
    evreZaRepository: IEvreZaRepository,
    vehicleProfileRepository: IVehicleProfileRepository,
    bookingRepository: IBookingRepository,
    permissionRepository: IPermissionRepository
) : IPermissionControlData {
    private val internetConnectedFlow = appStateRepository.isInternetConnectedFlow

    /**
     * Only CONNECTED counts as connected, and every other ConnectionState maps to false.
     */
    private val bleConnectedFlow = evreZaRepository.getBleConnectedFlow().map {
        it == ConnectionState.CONNECTED
    }

    private val connectivityRoleFlow = appStateRepository.selectedCarRoleFlow.map {
        // With no selected role, this looks up an empty id instead of emitting null, so this flow
        // stays a plain Boolean.
        CarRole.getCarRoleTypes(it?.roleId ?: "") in arrayOf(
            CarRoleTypes.Myself,
            CarRoleTypes.MainUser,
            CarRoleTypes.Borrower,
            CarRoleTypes.DelegatedDriver,
            CarRoleTypes.UpcomingBorrower
        )
    }

    /**
     * Emits null when no role is selected. It uses the connectivity roles except UpcomingBorrower.
     */
    private val driverRoleFlow = appStateRepository.selectedCarRoleFlow.map {
        it?.let {
            CarRole.getCarRoleTypes(it.roleId) in arrayOf(
                CarRoleTypes.Myself,
                CarRoleTypes.MainUser,
                CarRoleTypes.Borrower,
                CarRoleTypes.DelegatedDriver
            )
        }
    }

    /**
     * Owner means Myself or MainUser, and it is null when no role is selected.
     */
    private val ownerRoleFlow = appStateRepository.selectedCarRoleFlow.map {
        it?.let {
            CarRole.getCarRoleTypes(it.roleId) in arrayOf(CarRoleTypes.Myself, CarRoleTypes.MainUser)
        }
    }

    /**
     * A missing shadow or usage mode gives false here, while drivingOrUnspecifiedFlow below treats
     * the same case as true.
     */
    private val drivingFlow =
        vehicleProfileRepository.vehiclePollData.vehicleShadowFlow.map {
            it.validVehicleShadow?.baseVehicleStatus?.usageMode ==
                VehicleShadowResponseBvs.UsageMode.DRIVING
        }

    // A missing usage mode counts as unspecified
    private val drivingOrUnspecifiedFlow =
        vehicleProfileRepository.vehiclePollData.vehicleShadowFlow.map {
            (it.validVehicleShadow?.baseVehicleStatus?.usageMode
                ?: VehicleShadowResponseBvs.UsageMode.USAGE_MODE_UNSPECIFIED) in arrayOf(
                VehicleShadowResponseBvs.UsageMode.DRIVING,
                VehicleShadowResponseBvs.UsageMode.USAGE_MODE_UNSPECIFIED,
            )
        }

    /**
     * True only for a MainUser or Myself role with a non-empty vin when an active booking for that
     * same vin has status ActiveByBorrower. For example, an owner of vin X with a borrower-active
     * booking on vin Y gives false.
     */
    private val sharingFlow = combine(
        appStateRepository.selectedCarRoleFlow,
        bookingRepository.bookingPollData.activeBookings
    ) { role, activeBookings ->
        // works only for account owner
        role?.let {
            if (it.carRoleType in arrayOf(
                    CarRoleTypes.MainUser,
                    CarRoleTypes.Myself
                ) && !it.vin.isNullOrEmpty()
            ) {
                activeBookings.any {
                    it.vehicle.vin == role.vin &&
                    it.status == BookingData.BookingState.ActiveByBorrower
                }
            } else false
        } ?: false
    }

    /**
     * A null owner value, meaning no selected role, hides the tab.
     */
    override val flowCanShowShareTab = ownerRoleFlow.map { it == true }

    /**
     * onEach only logs each value and passes it through unchanged.
     */
    override val flowCanShowConnectivityFeatures =
        connectivityRoleFlow.onEach { Logger2.logger.log("carRoles Permission CanShow ${if (it) "OK" else "NOT ALLOWED"} ConnectivityFeatures") }

    private val enabledPermissionsFlow =
        permissionRepository.permissionPollData.enabledPermissionsFlow

    override val flowCanShowPowerSourceDetails =
        combine(
            connectivityRoleFlow,
            enabledPermissionsFlow
        ) { hasConnectivityRole, permissions ->
            val p = permissions.getOrNull()
            // Needs a connectivity role plus both staticData and vehicleStatus, so a null result
            // from getOrNull gives false.
            hasConnectivityRole && p != null && p.staticData && p.vehicleStatus
        }
    override val flowCanHonkAndFlash =
        combine(
            connectivityRoleFlow,
            drivingFlow,
            enabledPermissionsFlow
        ) { hasConnectivityRole, isDriving, permissions ->
            val p = permissions.getOrNull()
            // Unlike the other permission checks, a null result from getOrNull still allows honk
            // and flash when the role fits and the car is not driving.
            hasConnectivityRole && !isDriving && (p == null || p.honkAndFlash)
        }

    // A borrower connected over BLE may always lock and unlock the car
    private val isBorrowerFlow =
        appStateRepository.selectedCarRoleFlow.map { it?.carRoleType == CarRoleTypes.Borrower }
    /**
     * A borrower connected over BLE skips the server switch. Otherwise doorLockAndUnlock decides,
     * and a null result gives false.
     */
    private val canUnlockForBorrowerFlow =
        combine(enabledPermissionsFlow, bleConnectedFlow, isBorrowerFlow) { permissions, bleConnected, isBorrower ->
            if (bleConnected && isBorrower) true else permissions.getOrNull()?.doorLockAndUnlock ?: false
        }

    /**
     * Emits the driving-or-unspecified value when internet is anything but false and the user is
     * not an owner, or when BLE is down. Otherwise it emits false, so an owner on BLE is never
     * blocked by usage mode.
     */
    private val canLockUnlock =
        combine(
            internetConnectedFlow,
            bleConnectedFlow,
            drivingOrUnspecifiedFlow,
            ownerRoleFlow
        ) { isInternetConnected, isBleConnected, isDrivingOrNull, isOwner ->
            if ((isInternetConnected != false && isOwner != true) || !isBleConnected) isDrivingOrNull else false
        }

    /**
     * combine passes values in flow order, so isDrivingOrNull gets canLockUnlock,
     * lockAllowedByRole gets the BLE state and lockUnlockAllowed gets canUnlockForBorrowerFlow.
     * For example, a driver with canLockUnlock false and BLE connected gets true.
     */
    override val flowCanDoorLockAndUnlock =
        combine(
            driverRoleFlow,
            canUnlockForBorrowerFlow,
            canLockUnlock,
            bleConnectedFlow,
        ) { isDriver, lockUnlockAllowed, isDrivingOrNull, lockAllowedByRole ->
            Logger2.logger.log("carRoles Permission isDriver=$isDriver isDrivingOrNull=$isDrivingOrNull lockUnlockAllowed=$lockUnlockAllowed")
            (isDriver == true) && !isDrivingOrNull && (lockAllowedByRole || lockUnlockAllowed)
        }.onEach { Logger2.logger.log("carRoles Permission ${if (it) "OK " else "NOT ALLOWED "} doorLockAndUnlock") }

    /**
     * Needs a driver role, a usage mode other than DRIVING and the vehicleStatus switch, and a
     * null result gives false.
     */
    override val flowCanShowDoorOpenStatus =
        combine(
            driverRoleFlow,
            drivingFlow,
            enabledPermissionsFlow
        ) { isDriver, isDriving, permissions ->
            isDriver == true && !isDriving && (permissions.getOrNull()?.let { it.vehicleStatus } ?: false)
        }

    override val flowPermissionDisabledReason =
        combine(
            drivingFlow,
            sharingFlow,
            appStateRepository.selectedCarRoleFlow.map { it?.carRoleType }
        ) { isDriving, isSharing, carRoleType ->
            when {
                // The order sets priority. An owner whose car is borrowed while it is driving gets
                // VehicleIsBeingBorrowed, not Driving.
                carRoleType == CarRoleTypes.UpcomingBorrower -> PermissionsDisabledReason.BookingNotYetStarted
                isSharing -> PermissionsDisabledReason.VehicleIsBeingBorrowed
                isDriving -> PermissionsDisabledReason.Driving
                else -> null
            }
        }

    override val flowCanActivateClimateControl =
        combine(
            drivingOrUnspecifiedFlow,
            enabledPermissionsFlow
        ) { isDrivingOrNull, apiResult ->
            val p = apiResult.getOrNull()
            Logger2.logger.log("carRoles Permission isDrivingOrNull=$isDrivingOrNull climateAllowed=${p?.climateControl}")
            // A missing usage mode counts as unspecified and blocks climate, and a null result
            // from getOrNull also blocks it.
            !isDrivingOrNull && (p?.climateControl ?: false)
        }

    override val flowCanViewVehicleLocation =
        combine(
            drivingOrUnspecifiedFlow,
            enabledPermissionsFlow
        ) { isDrivingOrNull, apiResult ->
            val p = apiResult.getOrNull()
            Logger2.logger.log("carRoles Permission isDrivingOrNull=$isDrivingOrNull vehicleLocationAllowed=${p?.vehicleLocation}")
            // Uses the same rule as climate control, based on the vehicleLocation switch.
            !isDrivingOrNull && (p?.vehicleLocation ?: false)
        }
}
