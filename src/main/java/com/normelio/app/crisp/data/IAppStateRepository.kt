/*
 * Declares the shared app state: layout sizes, the chosen environment, a mock toggle, and four
 * nullable states, each available as a current value and as a flow.
 */
package com.normelio.app.crisp.data

import com.normelio.app.crisp.data.user.CarRole
import app.core.Environment
import kotlinx.coroutines.flow.Flow

interface IAppStateRepository {
    var bottomNavControlsHeight: Int
    var topInsets: Int

    var bottomMenuHeight: Int
    var downtimeBottomPadding: Int

    var selectedCarRole: CarRole?
    val selectedCarRoleFlow: Flow<CarRole?>

    var selectedEnvironment: Environment
    var isRollingMockedStatesEnabled: Boolean

    var isInternetConnected: Boolean?
    val isInternetConnectedFlow: Flow<Boolean?>

    var showContent: Boolean?
    val showContentFlow: Flow<Boolean?>

    var hasLoadedCarView: Boolean?
    val hasLoadedCarViewFlow: Flow<Boolean?>

    /**
     * AppStateRepository sets the matching property, then emits the value to its flow, so both
     * agree afterward. Null is accepted by all four setters.
     */
    suspend fun selectCarRole(carRole: CarRole?)

    suspend fun setHasInternetConnected(isConnected: Boolean?)
    suspend fun setLoadedCarView(show: Boolean?)
    suspend fun setShowContent(show: Boolean?)
}
