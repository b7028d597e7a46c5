/*
 * Holds a nullable V1ServiceMaintenanceData that can be reassigned; as a plain class, it has no
 * generated equals or copy.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

class V1GetServiceMaintenanceDataResponse(
    var service_maintenance_data: V1ServiceMaintenanceData? = null
)
