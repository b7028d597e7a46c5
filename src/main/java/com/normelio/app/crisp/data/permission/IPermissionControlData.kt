/*
 * Contract exposing, as flows, a nullable reason why permissions are disabled and one Boolean per
 * feature, such as sharing, door locking, climate control or vehicle location.
 */
package com.normelio.app.crisp.data.permission

import kotlinx.coroutines.flow.Flow

interface IPermissionControlData {

    val flowPermissionDisabledReason: Flow<PermissionsDisabledReason?>
    val flowCanShowShareTab: Flow<Boolean>
    val flowCanShowConnectivityFeatures: Flow<Boolean>
    val flowCanDoorLockAndUnlock: Flow<Boolean>
    val flowCanActivateClimateControl: Flow<Boolean>
    val flowCanHonkAndFlash: Flow<Boolean>
    val flowCanShowDoorOpenStatus: Flow<Boolean>
    val flowCanShowPowerSourceDetails: Flow<Boolean>
    val flowCanViewVehicleLocation: Flow<Boolean>

}
