/*
 * Gathers one instance of each connectivity command group, plus the Koin modules, into a single
 * object reached through the top-level cevtConnectivity value. Every property is built once, when
 * that shared instance is constructed, so all callers use the same command objects.
 */
package eu.normelio.module.cevtconnectivity

import eu.normelio.module.cevtconnectivity.carsharing.CarSharingCommands
import eu.normelio.module.cevtconnectivity.delegateddriver.DelegatedDriverCommands
import eu.normelio.module.cevtconnectivity.digitalaccess.DigitalVehicleAccessCommands
import eu.normelio.module.cevtconnectivity.geospatial.carlocator.CarLocatorCommands
import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingCommands
import eu.normelio.module.cevtconnectivity.journeylog.JourneyLogCommands
import eu.normelio.module.cevtconnectivity.rvc.RemoteVehicleControlCommands
import eu.normelio.module.cevtconnectivity.sendtocar.SendToCarCommands
import eu.normelio.module.cevtconnectivity.serviceprovisioning.ServiceProvisioningCommands
import eu.normelio.module.cevtconnectivity.sitecore.SitecoreCommands
import eu.normelio.module.cevtconnectivity.userlifecycle.UserLifeCycleCommands
import eu.normelio.module.cevtconnectivity.vehicledata.VehicleData
import eu.normelio.module.cevtconnectivity.vehiclelifecycle.VehicleLifecycleCommands
import eu.normelio.module.cevtconnectivity.vehicleshadow.VehicleShadowCommands
import eu.normelio.module.permissions.api.permissionsKoinModule

const val TAG = "CevtConnectivity"

/**
 * This single shared instance is created once, when this file's top-level properties are first
 * initialised.
 */
val cevtConnectivity = CevtConnectivity()

class CevtConnectivity {
    // Lists this module's Koin module together with the permissions module, so both can be loaded
    // as one list.
    val koinModules = listOf(cevtConnectivityModule, permissionsKoinModule)
    // Each command group below is created eagerly with its no-argument constructor, in declaration
    // order.
    val remoteVehicle = RemoteVehicleControlCommands()
    val sendToCar = SendToCarCommands()
    val vehicleCommands = VehicleLifecycleCommands()
    val drivingLog = JourneyLogCommands()
    val vehicleData = VehicleData()
    val vehicleShadow = VehicleShadowCommands()
    val digitalAccess = DigitalVehicleAccessCommands()
    val carSharing = CarSharingCommands()
    val userLifecycle = UserLifeCycleCommands()
    val sitecore = SitecoreCommands()
    val serviceProvisioning = ServiceProvisioningCommands()
    val delegatedDriver = DelegatedDriverCommands()
    val geoCoding = GeoCodingCommands()
    val carLocator = CarLocatorCommands()
}
