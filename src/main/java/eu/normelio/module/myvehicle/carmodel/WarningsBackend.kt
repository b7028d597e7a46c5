/*
 * Turns vehicle-shadow responses into the warning fields of WarningsModel, either from one
 * combined VMS snapshot or from separate V1 service-maintenance and bulb-status responses. Each
 * maintenance status string becomes an enum constant only on an exact name match; when the field
 * is absent or no constant matches, null is passed to setOrUnknown. Bulbs and tyres are each
 * reduced to a single warning: the first faulty item in a fixed priority order. The V1 bulb
 * overload delegates to toBulbsWarning, while the VMS path repeats the same ordering inline.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.vehicleshadow.BulbStatus
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVms
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.TyreWarning
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1BulbStatus
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1BulbStatusData
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetBulbStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetServiceMaintenanceDataResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1VehicleTyresStatusData
import eu.normelio.module.myvehicle.model.BrakeFluidLevel
import eu.normelio.module.myvehicle.model.Bulbs
import eu.normelio.module.myvehicle.model.EngineCoolantLevel
import eu.normelio.module.myvehicle.model.EngineOilLevel
import eu.normelio.module.myvehicle.model.EngineOilPressure
import eu.normelio.module.myvehicle.model.ServiceStatus
import eu.normelio.module.myvehicle.model.TirePressure
import eu.normelio.module.myvehicle.model.WasherFluidLevel

/**
 * Updates every warning field from one snapshot; the timestamp receives both the bulb and
 * maintenance update times, either of which can be null when that section is missing.
 */
fun WarningsModel.applyToModel(vms: VehicleShadowResponseVms) {
    updatedTimestamp.set(vms.bulbStatus?.updatedAt, vms.vehicleStateServiceMaintenance?.updatedAt)

    // Each raw status string is matched to the enum constant with the same name
    engineCoolant.setOrUnknown(
        vms.vehicleStateServiceMaintenance?.coolantLevelStatus?.value?.run { EngineCoolantLevel.values().firstOrNull { it.name == this } }
    )

    // Matching is case-sensitive, so a value spelled differently from the constant name is passed
    // on as null.
    engineOilLevel.setOrUnknown(
        vms.vehicleStateServiceMaintenance?.engineOilLevelStatus?.value?.run { EngineOilLevel.values().firstOrNull { it.name == this } }
    )

    engineOilPressure.setOrUnknown(
        vms.vehicleStateServiceMaintenance?.engineOilPressureStatus?.value?.run { EngineOilPressure.values().firstOrNull { it.name == this } }
    )

    serviceStatus.setOrUnknown(
        vms.vehicleStateServiceMaintenance?.serviceWarningStatus?.value?.run { ServiceStatus.values().firstOrNull { it.name == this } }
    )

    washerFluid.setOrUnknown(
        vms.vehicleStateServiceMaintenance?.washerFluidLevelStatus?.value?.run { WasherFluidLevel.values().firstOrNull { it.name == this } }
    )

    brakeFluid.setOrUnknown(
        vms.vehicleStateServiceMaintenance?.brakeFluidLevelStatus?.value?.run { BrakeFluidLevel.values().firstOrNull { it.name == this } }
    )

    // Only FAULT counts as a failure here; any other bulb status falls through to ALL_GOOD.
    val status = BulbStatus.Status.FAULT

    // The when picks the first branch that matches, so a day-running fault together with a stop
    // fault reports DAY_RUNNING. MULTIPLE_BULBS is reported only when none of the nine checks
    // above it match. A missing bulbStatus gives UNKNOWN rather than ALL_GOOD.
    bulbs.value = vms.bulbStatus?.run {
        when {
            dayRunningAny == status -> Bulbs.DAY_RUNNING
            fogFrontAny == status -> Bulbs.FOG_FRONT
            fogRearAny == status -> Bulbs.FOG_REAR
            highBeamAny == status -> Bulbs.HIGH_BEAM
            highBeamLeft == status -> Bulbs.HIGH_BEAM_LEFT
            highBeamRight == status -> Bulbs.HIGH_BEAM_RIGHT
            lowBeamAny == status -> Bulbs.LOW_BEAM
            lowBeamLeft == status -> Bulbs.LOW_BEAM_LEFT
            lowBeamRight == status -> Bulbs.LOW_BEAM_RIGHT
            multiple == status -> Bulbs.MULTIPLE_BULBS
            positionAny == status -> Bulbs.POSITION
            leftTurnAny == status -> Bulbs.LEFT_TURN
            rightTurnAny == status -> Bulbs.RIGHT_TURN
            stopAny == status -> Bulbs.STOP
            trailerElFailure == status -> Bulbs.TRAILER_ELECTRICITY
            trailerStopAny == status -> Bulbs.TRAILER_STOP
            trailerTurnAny == status -> Bulbs.TRAILER_TURN
            trailerTurnLeftAny == status -> Bulbs.TRAILER_TURN_LEFT
            trailerTurnRightAny == status -> Bulbs.TRAILER_TURN_RIGHT
            else -> Bulbs.ALL_GOOD
        }
    } ?: Bulbs.UNKNOWN
}

/**
 * Uses the same priority order as the VMS path, but for V1 data. A null receiver gives UNKNOWN; a
 * non-null receiver with no BULB_STATUS_FAULT gives ALL_GOOD.
 */
fun V1BulbStatusData?.toBulbsWarning(): Bulbs {
    val status = V1BulbStatus.BULB_STATUS_FAULT

    return this?.run {
        when {
            day_running_any == status -> Bulbs.DAY_RUNNING
            fog_front_any == status -> Bulbs.FOG_FRONT
            fog_rear_any == status -> Bulbs.FOG_REAR
            high_beam_any == status -> Bulbs.HIGH_BEAM
            high_beam_left == status -> Bulbs.HIGH_BEAM_LEFT
            high_beam_right == status -> Bulbs.HIGH_BEAM_RIGHT
            low_beam_any == status -> Bulbs.LOW_BEAM
            low_beam_left == status -> Bulbs.LOW_BEAM_LEFT
            low_beam_right == status -> Bulbs.LOW_BEAM_RIGHT
            multiple == status -> Bulbs.MULTIPLE_BULBS
            position_any == status -> Bulbs.POSITION
            left_turn_any == status -> Bulbs.LEFT_TURN
            right_turn_any == status -> Bulbs.RIGHT_TURN
            stop_any == status -> Bulbs.STOP
            trailer_el_failure == status -> Bulbs.TRAILER_ELECTRICITY
            trailer_stop_any == status -> Bulbs.TRAILER_STOP
            trailer_turn_any == status -> Bulbs.TRAILER_TURN
            trailer_turn_left_any == status -> Bulbs.TRAILER_TURN_LEFT
            trailer_turn_right_any == status -> Bulbs.TRAILER_TURN_RIGHT
            else -> Bulbs.ALL_GOOD
        }
    } ?: Bulbs.UNKNOWN
}

/**
 * Only one corner is reported. The order is driver front, driver rear, passenger front, then
 * passenger rear, so warnings on both rear tyres yield REAR_LEFT. Driver-side tyres map to LEFT
 * and passenger-side tyres to RIGHT. ALL_GOOD needs all four readings to equal NO_WARNING.
 */
fun V1VehicleTyresStatusData?.toTyresWarning(): TirePressure {
    // A missing tyre or pressure reading also counts as a warning
    return this?.run {
        when {
            driver_front_tyre?.pressure != TyreWarning.NO_WARNING -> TirePressure.FRONT_LEFT
            driver_rear_tyre?.pressure != TyreWarning.NO_WARNING -> TirePressure.REAR_LEFT
            passenger_front_tyre?.pressure != TyreWarning.NO_WARNING -> TirePressure.FRONT_RIGHT
            passenger_rear_tyre?.pressure != TyreWarning.NO_WARNING -> TirePressure.REAR_RIGHT
            else -> TirePressure.ALL_GOOD
        }
    } ?: TirePressure.UNKNOWN
}

/**
 * Each field is set independently from the V1 maintenance response. A null record or null
 * service_maintenance_data passes null for all six fields. This overload leaves updatedTimestamp
 * and bulbs untouched.
 */
fun WarningsModel.applyToModel(record: V1GetServiceMaintenanceDataResponse?) {
    engineCoolant.setOrUnknown(
        record?.service_maintenance_data?.coolant_level_status?.value?.run { EngineCoolantLevel.values().firstOrNull { it.name == this } }
    )

    engineOilLevel.setOrUnknown(
        record?.service_maintenance_data?.engine_oil_level_status?.value?.run { EngineOilLevel.values().firstOrNull { it.name == this } }
    )

    engineOilPressure.setOrUnknown(
        record?.service_maintenance_data?.engine_oil_pressure_status?.value?.run { EngineOilPressure.values().firstOrNull { it.name == this } }
    )

    serviceStatus.setOrUnknown(
        record?.service_maintenance_data?.service_warning_status?.value?.run { ServiceStatus.values().firstOrNull { it.name == this } }
    )

    washerFluid.setOrUnknown(
        record?.service_maintenance_data?.washer_fluid_level_status?.value?.run { WasherFluidLevel.values().firstOrNull { it.name == this } }
    )

    brakeFluid.setOrUnknown(
        record?.service_maintenance_data?.data?.value?.run { BrakeFluidLevel.values().firstOrNull { it.name == this } }
    )
}

/**
 * Always overwrites bulbs. A null record or missing bulb_status reaches toBulbsWarning as a null
 * receiver and yields UNKNOWN.
 */
fun WarningsModel.applyToModel(record: V1GetBulbStatusResponse?) {
    bulbs.value = record?.bulb_status.toBulbsWarning()
}
