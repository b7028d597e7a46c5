/*
 * Groups seven optional maintenance statuses, each nullable and defaulting to null. An instance
 * can therefore be built empty and its var fields filled in later, so any of them may still be
 * null when read.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1ServiceMaintenanceData(
    var coolant_level_status: V1CoolantLevelStatus? = null,
    var data: V1BrakeFluidLevelStatus? = null,
    var engine_oil_level_status: V1EngineOilLevelStatus? = null,
    var engine_oil_pressure_status: V1EngineOilPressureStatus? = null,
    var service_warning_status: V1ServiceWarningStatus? = null,
    var service_warning_trigger: V1ServiceWarningTrigger? = null,
    var washer_fluid_level_status: V1WasherFluidLevelStatus? = null
)
