/*
 * Builds the home screen's car status stream by combining the polled vehicle flows with the
 * customer's roles, vehicle names and connectivity. The first combine turns details, record,
 * shadow, address and permissions into an assembler function that still needs the vehicle data,
 * paired with the address. The second combine builds that vehicle data from the address, names and
 * roles, runs the assembler, and wraps the result with the connection flag. Repositories are read
 * once from the application container at construction.
 */
package app.carstatus

import app.apiresult.ApiResult
import app.vehicle.CarStatus
import carstatus.CarStatusModel
import com.normelio.app.crisp.NormeLioApplication
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.permission.IPermissionRepository
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.data.user.IUserProfileRepository
import com.normelio.app.crisp.data.vehicle.IVehiclePollData
import com.normelio.app.crisp.data.vehicle.IVehicleProfileRepository
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CarStatusUseCase(application: NormeLioApplication) : FlowUseCase<Unit, CarStatusModel>() {

    val container: AppContainer = application.container
    val userProfileRepository: IUserProfileRepository = container.userProfileRepository
    val vehiclePollData: IVehiclePollData = container.vehicleProfileRepository.vehiclePollData
    val permissionRepository: IPermissionRepository = container.permissionRepository
    val appStateRepository: IAppStateRepository = container.appStateRepository
    val vehicleProfileRepository: IVehicleProfileRepository = container.vehicleProfileRepository

    /**
     * This collector receives this during construction. It reads vehicleProfileRepository only
     * when collected, and that field is declared above, so it is already set.
     */
    private val activeRolesCollector = ActiveVehicleRolesCollector(
        userProfileRepository.userPollData.activeVehicleRolesFlow,
        this
    )

    /**
     * The selected car's status as the home screen shows it: the polled details, record, shadow,
     * address and permissions assembled into a CarStatus, with the customer's cars (their names
     * and whether there is any) and the connection state.
     */
    override fun execute(parameters: Unit): Flow<CarStatusModel> {
        // combine waits until each of the five flows has emitted once. After that it emits on
        // every later emission from any of them, using the latest values of the rest.
        val vehicleStatus = combine(
            vehiclePollData.vehicleDetailsFlow,
            vehiclePollData.vehicleRecordFlow,
            vehiclePollData.vehicleShadowFlow,
            vehiclePollData.vehicleAddressFlow,
            permissionRepository.permissionPollData.enabledPermissionsFlow,
        ) { details, record, shadow, address, permissions ->
            { vehicleData: CarStatus.VehicleDataInternal ->
                CarStatusAssembler(vehicleData, details, record, shadow, permissions).build()
            } to address
        }
        return combine(
            vehicleStatus,
            activeRolesCollector,
            userProfileRepository.userPollData.vinWithVehicleNamesFlow,
            appStateRepository.isInternetConnectedFlow,
        ) { (assemble, address), roles, names, isInternetConnected ->
            val vehicleData = CombinedCarStatusMapper(address, names, roles).build()
            CarStatusCombiner(assemble(vehicleData), isInternetConnected).build()
        }
    }

    // Maps each active vehicle roles result to the vehicle details acquired for it
    private class ActiveVehicleRolesCollector(
        private val flow: Flow<ApiResult<List<ActiveVehicleRoles>>>,
        private val outer: CarStatusUseCase
    ) : Flow<ApiResult<List<CarRole>>> {
        override suspend fun collect(collector: FlowCollector<ApiResult<List<CarRole>>>) {
            // Each collection of this flow collects the upstream roles flow anew.
            flow.collect(ActiveRolesFilterCollector(collector, outer))
        }

        private class ActiveRolesFilterCollector(
            private val downstream: FlowCollector<ApiResult<List<CarRole>>>,
            private val outer: CarStatusUseCase
        ) : FlowCollector<ApiResult<List<ActiveVehicleRoles>>> {
            override suspend fun emit(value: ApiResult<List<ActiveVehicleRoles>>) {
                // Each roles emission waits for acquireVehicleDetails before being passed on, so
                // the upstream emit suspends until the details arrive.
                val details = outer.vehicleProfileRepository.acquireVehicleDetails(value)
                downstream.emit(details)
            }
        }
    }
}
