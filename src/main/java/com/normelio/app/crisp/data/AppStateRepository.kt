/*
 * Holds app-wide layout measurements and session state in memory, pairing four nullable values
 * with state flows that observers can collect. Layout sizes, the environment and the mock toggle
 * are plain mutable fields. Car role, connectivity, content visibility and car-view loading each
 * change through a suspend setter that writes the field, then pushes the same value to its flow.
 */
package com.normelio.app.crisp.data

import com.normelio.app.crisp.data.user.CarRole
import app.core.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppStateRepository(
    override var bottomNavControlsHeight: Int = 0,
    override var topInsets: Int = 0,
    override var bottomMenuHeight: Int = 0,
    override var downtimeBottomPadding: Int = 0,
    selectedCarRole: CarRole? = null,
    override var selectedEnvironment: Environment,
    override var isRollingMockedStatesEnabled: Boolean = true,
    isInternetConnected: Boolean? = true,
    showContent: Boolean? = false,
    hasLoadedCarView: Boolean? = false,
) : IAppStateRepository {
    // The flows start from fixed values, independent of the constructor arguments.
    private val _selectedCarRoleFlow = MutableStateFlow<CarRole?>(null)
    private val _isInternetConnectedFlow = MutableStateFlow<Boolean?>(true)
    private val _showContentFlow = MutableStateFlow<Boolean?>(false)
    private val _hasLoadedCarViewFlow = MutableStateFlow<Boolean?>(false)

    /**
     * These are exposed as read-only views, so only this class's setters can push values. They are
     * lazy, so each view is built the first time it is read.
     */
    override val selectedCarRoleFlow: Flow<CarRole?> by lazy { _selectedCarRoleFlow.asStateFlow() }
    override val isInternetConnectedFlow: Flow<Boolean?> by lazy { _isInternetConnectedFlow.asStateFlow() }
    override val showContentFlow: Flow<Boolean?> by lazy { _showContentFlow.asStateFlow() }
    override val hasLoadedCarViewFlow: Flow<Boolean?> by lazy { _hasLoadedCarViewFlow.asStateFlow() }

    override var selectedCarRole: CarRole? = selectedCarRole
    override suspend fun selectCarRole(carRole: CarRole?) {
        selectedCarRole = carRole
        // The field is assigned before the emit, so a collector woken by the new value reads the
        // same role from selectedCarRole. StateFlow drops a value equal to its current one, so
        // selecting the same role twice notifies collectors only once.
        _selectedCarRoleFlow.emit(carRole)
    }

    override var isInternetConnected: Boolean? = isInternetConnected
    override suspend fun setHasInternetConnected(isConnected: Boolean?) {
        isInternetConnected = isConnected
        _isInternetConnectedFlow.emit(isConnected)
    }

    override var showContent: Boolean? = showContent
    override suspend fun setShowContent(show: Boolean?) {
        showContent = show
        _showContentFlow.emit(show)
    }

    override var hasLoadedCarView: Boolean? = hasLoadedCarView
    override suspend fun setLoadedCarView(loaded: Boolean?) {
        hasLoadedCarView = loaded
        _hasLoadedCarViewFlow.emit(loaded)
    }
}
