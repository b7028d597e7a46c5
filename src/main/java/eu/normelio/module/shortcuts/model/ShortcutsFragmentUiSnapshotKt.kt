/*
 * Builds a SnapshotHandler that turns a CarModel's observable values into a
 * ShortcutsFragmentUiSnapshot and passes it to the updater callback. The handler is registered
 * with the given fragment before it is returned, so callers get one that is already wired up.
 * register names the model properties and the permission the handler reacts to. snapshot reads
 * their current values and applies the visibility rules for range, sharing state and the text
 * fields.
 */
@file:JvmName("ShortcutsFragmentUiSnapshotKt")

package eu.normelio.module.shortcuts.model

import androidx.fragment.app.Fragment

import androidx.lifecycle.lifecycleScope

import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.model.SnapshotHandler
import eu.normelio.module.myvehicle.model.UserRole
import eu.normelio.module.myvehicle.model.handlers.listen
import eu.normelio.module.permissions.api.Permissions

internal fun snapshot(carModel: CarModel, fragment: Fragment, updater: (ShortcutsFragmentUiSnapshot) -> Unit):
        SnapshotHandler<CarModel, ShortcutsFragmentUiSnapshot> {

    return object : SnapshotHandler<CarModel, ShortcutsFragmentUiSnapshot>(carModel, updater) {
        override fun register(fragment: Fragment) {
            dependOn(
                fragment,
                carModel.fuelAndBatteryModel.totalRange,
                carModel.carSharingModel.sharingEnabled,
                carModel.carSharingModel.role,
                carModel.carInfoModel.locationWithTownAddress,
                carModel.carInfoModel.name,
                carModel.carSharingModel.shortcutsBookingText,
                carModel.shortcutsModel.pakInfoText,
                carModel.doorsAndWindowsModel.pakProvisionStatus,
            )

            // The permission decides whether range is shown, so its changes also call update().
            // The listener is scoped to the fragment's lifecycleScope.
            Permissions.vehicleRemoteDashboardMobileAppRead.listen(fragment.lifecycleScope) { update() }
        }

        /**
         * sharedEnabled is null for non-lenders, so a lender with sharing switched off (false) can
         * still be told apart. Null or blank pak text, such as "  ", becomes null.
         */
        override fun snapshot(): ShortcutsFragmentUiSnapshot {
            return ShortcutsFragmentUiSnapshot(
                // Range is only shown with the remote dashboard read permission or to an upcoming borrower
                range = if( Permissions.vehicleRemoteDashboardMobileAppRead.enabled || carModel.carSharingModel.role.value == UserRole.UPCOMING_BORROWER) {
                    // Without the permission, and for any role other than an upcoming borrower,
                    // range is an empty string rather than null.
                    carModel.fuelAndBatteryModel.totalRange.toString()
                } else "",
                locationAddress = carModel.carInfoModel.locationWithTownAddress.toStringOrNullOnHideOrUnknown(),

                sharedEnabled = if (carModel.carSharingModel.role.value.lender) carModel.carSharingModel.sharingEnabled.value else null,

                licenceNumber = carModel.carInfoModel.name.toString(),
                bookingTextInfo = carModel.carSharingModel.shortcutsBookingText.toStringOrNullOnHideOrUnknown(),

                bluetoothInfoText = carModel.shortcutsModel.pakInfoText.value.takeUnless { it.isNullOrBlank() },
            )
        }
    }.also { it.register(fragment) }
}
