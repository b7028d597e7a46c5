/*
 * Builds the snapshot handler that turns DelegatedDriverModel state into a
 * DelegatedDriverFragmentUiSnapshot for a fragment. The handler registers with the given fragment
 * as soon as it is created.
 */
@file:JvmName("DelegatedDriverModelKt")

package eu.normelio.module.myvehicle.carmodel

import androidx.fragment.app.Fragment
import eu.normelio.module.myvehicle.model.SnapshotHandler
import eu.normelio.module.myvehicle.model.UserRole

fun snapshot(
    model: DelegatedDriverModel,
    fragment: Fragment,
    updater: (DelegatedDriverFragmentUiSnapshot) -> Unit
): SnapshotHandler<DelegatedDriverModel, DelegatedDriverFragmentUiSnapshot> =
    object : SnapshotHandler<DelegatedDriverModel, DelegatedDriverFragmentUiSnapshot>(model, updater) {
        override fun register(fragment: Fragment) {
            // These are the two values snapshot() reads, so the registered dependencies match what
            // the snapshot uses.
            dependOn(fragment, model.delegatedDrivers, model.modelContext.carModel.role)
        }

        override fun snapshot(): DelegatedDriverFragmentUiSnapshot {
            // The list goes in as is. The second argument is true when the list has at least one
            // driver, and the third only when the current role is DELEGATED_DRIVER.
            return DelegatedDriverFragmentUiSnapshot(
                model.delegatedDrivers.value,
                model.delegatedDrivers.value.isNotEmpty(),
                model.modelContext.carModel.role.value == UserRole.DELEGATED_DRIVER
            )
        }
    }.apply { register(fragment) }
