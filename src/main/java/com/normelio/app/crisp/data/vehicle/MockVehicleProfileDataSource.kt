/*
 * Serves fixed vehicle data through the VehicleDataSource interface: telemetry records, status
 * shadows, vehicle details, digital keys and remote actions. getVehicleRecord advances a shared
 * counter through eleven states (0 to 10) when rolling is on. getAllShadow reads the same counter
 * without moving it, so calling the record first and the shadow second yields a matching pair for
 * one state. Both getters build a fresh baseline on each call, and most states copy it with a few
 * fields changed; state 10 makes both return ApiResult.Error. Remote actions suspend for one
 * second and report COMPLETED, and the key assignment and removal calls only log their arguments.
 */
package com.normelio.app.crisp.data.vehicle

import app.apiresult.ApiResult
import app.vehicle.state.VehicleShadow
import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse
import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus
import eu.normelio.model.connectivity.digitalaccess.MasterKeyInfo
import eu.normelio.model.connectivity.sendtocar.MessageResponse
import eu.normelio.model.connectivity.sendtocar.MessageStatusResponse
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.model.connectivity.vehicleshadow.BulbStatus
import eu.normelio.model.connectivity.vehicleshadow.ChargerStatusData
import eu.normelio.model.connectivity.vehicleshadow.TyreStatus
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseEvs
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVcs
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVms
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVrs
import eu.normelio.model.connectivity.vehicleshadow.VehicleStateServiceMaintenance
import eu.normelio.model.connectivity.vehicleshadow.VehicleTyresStatus
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.model.ClimateStatus
import eu.normelio.module.vehicle.model.ElectricStatus
import eu.normelio.module.vehicle.model.Fuel
import eu.normelio.module.vehicle.model.MaintenanceStatus
import eu.normelio.module.vehicle.model.Odometer
import eu.normelio.module.vehicle.model.SendToCarCoordinates
import eu.normelio.module.vehicle.model.Speed
import eu.normelio.module.vehicle.model.Trip
import eu.normelio.module.vehicle.model.VehiclePosition
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.model.VehicleStatus
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.state.ClimateState
import vehicle.profile.VehicleDataSource
import logging.Logger
import java.time.ZonedDateTime
import kotlinx.coroutines.delay

/**
 * Both constructor properties are mutable and are read on each call, so changing them at runtime
 * takes effect at once. Setting toRollMockedStates to false freezes the counter at its current
 * state, and isDrivingUsageMode decides the usage mode of every shadow built afterwards. With the
 * defaults, repeated getVehicleRecord calls walk through the states, and the shadow reports ACTIVE
 * rather than DRIVING.
 */
class MockVehicleProfileDataSource(
    override var toRollMockedStates: Boolean = true,
    override var isDrivingUsageMode: Boolean = false,
) : VehicleDataSource {

    // Rolling position through the mocked states; case 10 yields a failure
    private var counter = -1
    /**
     * Modulus for the counter, giving states 0 to 10. States 0 and 9 have no case of their own in
     * either getter and return the baseline. States 1 and 8 change only the record and leave the
     * shadow at its baseline.
     */
    private val mocksCount = 11

    /**
     * Builds the baseline record. States 0 and 9 return it unchanged, and states 1 to 7 copy it
     * with new electricStatus and fuel, so an edit here to climate, odometer, position, trip and
     * the like shows up in all of those states. A new instance is built on each call, so a copy
     * made in one call never carries into the next. The two leading nulls are positional and fill
     * the constructor's first two parameters.
     */
    private fun getVehicleRecordMock(): VehicleRecord {
        return VehicleRecord(
            null,
            null,
            climate = ClimateStatus(
                temperatureIndoor = 24.0,
                temperatureOutdoor = 21.0,
                climateState = ClimateState.OFF,
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T07:32:50Z")
            ),
            createdAt = "2022-06-29T06:26:14.79Z",
            electricStatus = ElectricStatus(
                chargeLevel = 12.0f,
                distanceToEmptyOnBatteryOnly = 7,
                timeToFullyCharged = 12345,
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T11:45:03Z")
            ),
            fuel = Fuel(
                averageConsumption = 6.4f,
                averageConsumptionLatestDrivingCycle = 0.0f,
                averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                distanceToEmpty = 66,
                fuelType = "PETROL_PLUGIN_HYBRID",
                level = 4.2f,
                levelStatus = 3,
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T07:33:07Z")
            ),
            maintenanceStatus = MaintenanceStatus(
                daysToService = 188,
                distanceToService = 21335,
                engineCoolantTemperature = 432,
                engineHoursToService = 25,
                engineOilLevelStatus = "ENGINE_OIL_LEVEL_STATUS_NORMAL",
                engineOilPressureStatus = "ENGINE _OIL_PRESSURE_STATUS_NORMAL",
                serviceWarningStatus = "SERVICE_WARNING_STATUS_NORMAL",
                washerFluidLevelStatus = "WASHER_FLUID_LEVEL_STATUS_NORMAL",
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T07:32:50Z")
            ),
            odometer = Odometer(
                odometerKm = 8665.0,
                odometerMile = 5384.0,
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T07:33:07Z")
            ),
            position = VehiclePosition(
                altitude = 16,
                canBeTrusted = true,
                longitude = 11.935076666666667,
                latitude = 57.708951666666664,
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T07:33:07Z")
            ),
            speed = Speed(
                direction = 0.0,
                speed = 0.0,
                speedUnit = "0",
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T07:33:07Z")
            ),
            trip = Trip(
                avgSpeed = 40,
                avgSpeedLastDrivingCycle = 1,
                tripMeter = 7117.0f,
                tripMeter2 = 0.0f,
                vehicleUpdatedAt = ZonedDateTime.parse("2022-09-01T07:33:07Z")
            ),
            updatedAt = "2022-09-01T11:34:58.711Z",
            vin = "L6TCX2E71ME000674"
        )
    }

    /**
     * Builds the baseline shadow afresh on each call. The usage mode is read from
     * isDrivingUsageMode at build time, and every state of getAllShadow starts from this object,
     * so the flag shows through in all successful shadow states. Doors, windows, hood, trunk and
     * sunroof are closed, doorLocksStatus is UNLOCKED, and the charger is disconnected and idle.
     * The bulb, maintenance and tyre pressure entries are all UNSPECIFIED.
     */
    private fun getVehicleShadowMock(): VehicleShadow {
        return VehicleShadow(
            baseVehicleStatus = VehicleShadowResponseBvs(
                engineStatus = VehicleShadowResponseBvs.EngineStatus.ENGINE_OFF,
                keyStatus = VehicleShadowResponseBvs.KeyStatus.NO_KEY_INFO,
                usageMode = if (isDrivingUsageMode) VehicleShadowResponseBvs.UsageMode.DRIVING else VehicleShadowResponseBvs.UsageMode.ACTIVE,
                usageModeUpdatedAt = ZonedDateTime.parse("2022-09-01T11:45:03Z"),
                engineStatusUpdatedAt = ZonedDateTime.parse("2022-09-08T11:45:03Z")
            ),
            electricVehicleStatus = VehicleShadowResponseEvs(
                chargerStatusData = ChargerStatusData(
                    chargerConnectionStatus = ChargerStatusData.ChargerConnectionStatus.DISCONNECTED,
                    chargerState = ChargerStatusData.ChargerState.IDLE,
                    updatedAt = ZonedDateTime.parse("2022-09-01T11:45:03Z")
                ),
                powermodeStatus = VehicleShadowResponseEvs.PowermodeStatus.NORMAL
            ),
            climateVehicleStatus = VehicleShadowResponseVcs(
                preclimateActive = false,
                preclimateUpdatedAt = ZonedDateTime.parse("2022-09-08T11:45:03Z")
            ),
            vehicleLockStatus = VehicleShadowResponseVls(
                alarmStatusData = VehicleShadowResponseVls.AlarmStatusData.NOT_ACTIVATED,
                centralLockingStatus = VehicleShadowResponseVls.CentralLockingStatus.UNSPECIFIED,
                chargeLidStatus = VehicleShadowResponseVls.ChargeLidStatus.UNKNOWN,
                doorLockStatusDriver = VehicleShadowResponseVls.DoorLockStatus.UNSPECIFIED,
                doorLockStatusPassenger = VehicleShadowResponseVls.DoorLockStatus.UNSPECIFIED,
                doorLockStatusDriverRear = VehicleShadowResponseVls.DoorLockStatus.UNSPECIFIED,
                doorLockStatusPassengerRear = VehicleShadowResponseVls.DoorLockStatus.UNSPECIFIED,
                doorLocksStatus = VehicleShadowResponseVls.DoorLocksStatus.UNLOCKED,
                doorOpenStatusDriver = VehicleShadowResponseVls.DoorOpenStatus.CLOSED,
                doorOpenStatusPassenger = VehicleShadowResponseVls.DoorOpenStatus.CLOSED,
                doorOpenStatusDriverRear = VehicleShadowResponseVls.DoorOpenStatus.CLOSED,
                doorOpenStatusPassengerRear = VehicleShadowResponseVls.DoorOpenStatus.CLOSED,
                engineHoodStatus = VehicleShadowResponseVls.EngineHoodStatus.CLOSED,
                sunroofOpenStatus = VehicleShadowResponseVls.SunroofOpenStatus.CLOSED,
                tankFlapStatus = VehicleShadowResponseVls.TankFlapStatus.UNKNOWN,
                trunkOpenStatus = VehicleShadowResponseVls.TrunkOpenStatus.CLOSED,
                windowStatusDriver = VehicleShadowResponseVls.WindowStatus.CLOSED,
                windowStatusPassenger = VehicleShadowResponseVls.WindowStatus.CLOSED,
                windowStatusDriverRear = VehicleShadowResponseVls.WindowStatus.CLOSED,
                windowStatusPassengerRear = VehicleShadowResponseVls.WindowStatus.CLOSED,
                doorLocksUpdatedAt = ZonedDateTime.parse("2022-09-08T11:45:03Z")
            ),
            maintenanceAndBulbStatus = VehicleShadowResponseVms(
                bulbStatus = BulbStatus(
                    dayRunningAny = BulbStatus.Status.UNSPECIFIED,
                    fogFrontAny = BulbStatus.Status.UNSPECIFIED,
                    fogRearAny = BulbStatus.Status.UNSPECIFIED,
                    highBeamAny = BulbStatus.Status.UNSPECIFIED,
                    highBeamLeft = BulbStatus.Status.UNSPECIFIED,
                    highBeamRight = BulbStatus.Status.UNSPECIFIED,
                    leftTurnAny = BulbStatus.Status.UNSPECIFIED,
                    lowBeamAny = BulbStatus.Status.UNSPECIFIED,
                    lowBeamLeft = BulbStatus.Status.UNSPECIFIED,
                    lowBeamRight = BulbStatus.Status.UNSPECIFIED,
                    multiple = BulbStatus.Status.UNSPECIFIED,
                    positionAny = BulbStatus.Status.UNSPECIFIED,
                    rightTurnAny = BulbStatus.Status.UNSPECIFIED,
                    stopAny = BulbStatus.Status.UNSPECIFIED,
                    trailerElFailure = BulbStatus.Status.UNSPECIFIED,
                    trailerStopAny = BulbStatus.Status.UNSPECIFIED,
                    trailerTurnAny = BulbStatus.Status.UNSPECIFIED,
                    trailerTurnLeftAny = BulbStatus.Status.UNSPECIFIED,
                    trailerTurnRightAny = BulbStatus.Status.UNSPECIFIED,
                    updatedAt = ZonedDateTime.parse("2022-09-08T11:45:03Z")
                ),
                vehicleStateServiceMaintenance = VehicleStateServiceMaintenance(
                    brakeFluidLevelStatus = VehicleStateServiceMaintenance.BrakeFluidLevelStatus.UNSPECIFIED,
                    coolantLevelStatus = VehicleStateServiceMaintenance.CoolantLevelStatus.UNSPECIFIED,
                    engineOilLevelStatus = VehicleStateServiceMaintenance.EngineOilLevelStatus.UNSPECIFIED,
                    engineOilPressureStatus = VehicleStateServiceMaintenance.EngineOilPressureStatus.UNSPECIFIED,
                    serviceWarningStatus = VehicleStateServiceMaintenance.ServiceWarningStatus.UNSPECIFIED,
                    serviceWarningTrigger = VehicleStateServiceMaintenance.ServiceWarningTrigger.UNSPECIFIED,
                    washerFluidLevelStatus = VehicleStateServiceMaintenance.WasherFluidLevelStatus.UNSPECIFIED,
                    updatedAt = ZonedDateTime.parse("2022-09-08T11:45:03Z")
                )
            ),
            vehicleRecordStatus = VehicleShadowResponseVrs(
                fuelLevelStatus = VehicleShadowResponseVrs.FuelLevelStatus.STATUS_11,
                vehicleTyresStatus = VehicleTyresStatus(
                    driverFrontTyre = TyreStatus("", TyreStatus.Pressure.WARNING_UNSPECIFIED),
                    passengerFrontTyre = TyreStatus("", TyreStatus.Pressure.WARNING_UNSPECIFIED),
                    driverRearTyre = TyreStatus("", TyreStatus.Pressure.WARNING_UNSPECIFIED),
                    passengerRearTyre = TyreStatus("", TyreStatus.Pressure.WARNING_UNSPECIFIED)
                )
            )
        )
    }

    /**
     * Shared body of every remote action: it suspends the calling coroutine for one second, then
     * returns the given response, which is COMPLETED unless a caller passes another. delay is
     * cancellable, so cancelling the caller's coroutine during the wait ends the call with
     * CancellationException instead of a result.
     */
    private suspend fun getVehicleFunctionResponseDelayed(
        vehicleFunctionResponse: VehicleFunctionResponse = VehicleFunctionResponse.COMPLETED
    ): VehicleFunctionResponse {
        delay(1000)
        return vehicleFunctionResponse
    }

    /**
     * Ignores vin and picks the state from the shared counter. Traced from a fresh instance with
     * rolling on: the first call moves the counter from -1 to 0 and returns the baseline, and the
     * second returns state 1. The eleventh returns the state 10 error, and the twelfth (counter
     * 11, 11 % 11 = 0) starts over at the baseline.
     */
    override suspend fun getVehicleRecord(vin: String): ApiResult<VehicleRecord> {
        val vehicleRecord = getVehicleRecordMock()
        // The increment must happen here, before the when and before getAllShadow runs, because
        // getAllShadow only reads the counter. With rolling off the counter keeps its last value,
        // so every call repeats the same state. Kotlin's % keeps the sign of the dividend, so a
        // counter that wrapped past Int's maximum would give negative remainders, and all of them
        // land in the else branch.
        if (toRollMockedStates) counter++
        return when (counter % mocksCount) {
            1 -> {
                // ElectricStatus and Fuel mix named and positional arguments. A positional
                // argument after a named one compiles only while the named one sits in its
                // declared slot. So timeToFullyCharged must stay third, and vehicleUpdatedAt must
                // stay last in both constructors, or these calls stop compiling.
                ApiResult.Success(
                    vehicleRecord.copy(
                        electricStatus = ElectricStatus(
                            17f,
                            10,
                            timeToFullyCharged = 12345,
                            ZonedDateTime.parse("2022-09-02T11:45:03Z")
                        ),
                        fuel = Fuel(
                            averageConsumption = 6.4f,
                            averageConsumptionLatestDrivingCycle = 0f,
                            averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                            distanceToEmpty = 105,
                            fuelType = "PETROL_PLUGIN_HYBRID",
                            level = 6.72f,
                            levelStatus = 3,
                            ZonedDateTime.parse("2022-09-02T11:33:07Z")
                        )
                    )
                )
            }
            // State 2 continues the charge series from state 1, with the battery at 25 percent and
            // 15 of battery-only range, and fuel level 13.1 with 131 of range. The shadow in this
            // state reports the doors as LOCKED.
            2 -> {
                ApiResult.Success(
                    vehicleRecord.copy(
                        electricStatus = ElectricStatus(
                            25f,
                            15,
                            timeToFullyCharged = 12345,
                            ZonedDateTime.parse("2022-09-03T02:45:03Z")
                        ),
                        fuel = Fuel(
                            averageConsumption = 6.4f,
                            averageConsumptionLatestDrivingCycle = 0f,
                            averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                            distanceToEmpty = 131,
                            fuelType = "PETROL_PLUGIN_HYBRID",
                            level = 13.1f,
                            levelStatus = 3,
                            ZonedDateTime.parse("2022-09-03T02:33:07Z")
                        )
                    )
                )
            }
            // State 3 raises the charge to 50 percent with 30 of battery-only range. The matching
            // shadow shows the driver door OPEN and the locks UNLOCKED.
            3 -> {
                ApiResult.Success(
                    vehicleRecord.copy(
                        electricStatus = ElectricStatus(
                            50f,
                            30,
                            timeToFullyCharged = 12345,
                            ZonedDateTime.parse("2022-09-04T03:45:03Z")
                        ),
                        fuel = Fuel(
                            averageConsumption = 6.4f,
                            averageConsumptionLatestDrivingCycle = 0f,
                            averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                            distanceToEmpty = 262,
                            fuelType = "PETROL_PLUGIN_HYBRID",
                            level = 16.8f,
                            levelStatus = 3,
                            ZonedDateTime.parse("2022-09-04T03:33:07Z")
                        )
                    )
                )
            }
            // State 4 pairs with the shadow state where the charger is connected without power and
            // a door is open. timeToFullyCharged is 0 here, unlike the 12345 used in states
            // 1 to 3.
            4 -> {
                // Charge jumps to 98 percent with 60 of battery-only range, and fuel range rises
                // to 328.
                ApiResult.Success(
                    vehicleRecord.copy(
                        electricStatus = ElectricStatus(
                            98f,
                            60,
                            timeToFullyCharged = 0,
                            ZonedDateTime.parse("2022-09-05T04:45:03Z")
                        ),
                        fuel = Fuel(
                            averageConsumption = 6.4f,
                            averageConsumptionLatestDrivingCycle = 0f,
                            averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                            distanceToEmpty = 328,
                            fuelType = "PETROL_PLUGIN_HYBRID",
                            level = 21.0f,
                            levelStatus = 3,
                            ZonedDateTime.parse("2022-09-05T04:33:07Z")
                        )
                    )
                )
            }
            // State 5 keeps the charge at 98 percent but lowers battery-only range from 60 to 45,
            // while fuel range grows to 524. Its shadow switches the charger to
            // CONNECTED_WITH_POWER, and states 6 and 7 keep that value.
            5 -> {
                ApiResult.Success(
                    vehicleRecord.copy(
                        electricStatus = ElectricStatus(
                            98f,
                            45,
                            timeToFullyCharged = 0,
                            ZonedDateTime.parse("2022-09-06T05:45:03Z")
                        ),
                        fuel = Fuel(
                            averageConsumption = 6.4f,
                            averageConsumptionLatestDrivingCycle = 0f,
                            averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                            distanceToEmpty = 524,
                            fuelType = "PETROL_PLUGIN_HYBRID",
                            level = 38.4f,
                            levelStatus = 3,
                            ZonedDateTime.parse("2022-09-06T05:33:07Z")
                        )
                    )
                )
            }
            // State 6 drops the charge to 90 percent and sets timeToFullyCharged back to 12345,
            // while the shadow still reports the charger connected with power.
            6 -> {
                ApiResult.Success(
                    vehicleRecord.copy(
                        electricStatus = ElectricStatus(
                            90f,
                            54,
                            timeToFullyCharged = 12345,
                            ZonedDateTime.parse("2022-09-07T06:45:03Z")
                        ),
                        fuel = Fuel(
                            averageConsumption = 6.4f,
                            averageConsumptionLatestDrivingCycle = 0f,
                            averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                            distanceToEmpty = 656,
                            fuelType = "PETROL_PLUGIN_HYBRID",
                            level = 42.0f,
                            levelStatus = 3,
                            ZonedDateTime.parse("2022-09-07T06:33:07Z")
                        )
                    )
                )
            }
            // State 7 pairs a full battery (100 percent, timeToFullyCharged 0) with an almost
            // empty tank: fuel level 0.1 and distanceToEmpty 0. The shadow keeps the charger
            // connected with power.
            7 -> {
                ApiResult.Success(
                    vehicleRecord.copy(
                        electricStatus = ElectricStatus(
                            100f,
                            528,
                            timeToFullyCharged = 0,
                            ZonedDateTime.parse("2022-09-08T07:45:03Z")
                        ),
                        fuel = Fuel(
                            averageConsumption = 6.4f,
                            averageConsumptionLatestDrivingCycle = 0f,
                            averageConsumptionUnit = "L_PER_HECTO_KILO_M",
                            distanceToEmpty = 0,
                            fuelType = "PETROL_PLUGIN_HYBRID",
                            level = 0.1f,
                            levelStatus = 3,
                            ZonedDateTime.parse("2022-09-08T07:33:07Z")
                        )
                    )
                )
            }
            // State 8 does not copy the baseline. It builds a sparse record in which climate,
            // createdAt, maintenance, odometer, position, speed, trip and vin are null and both
            // ranges are -1. Fuel receives only distanceToEmpty, so its other fields take whatever
            // defaults the Fuel constructor declares. The shadow for this state is the unchanged
            // baseline.
            8 -> {
                ApiResult.Success(
                    VehicleRecord(
                        null,
                        null,
                        climate = null,
                        createdAt = null,
                        electricStatus = ElectricStatus(
                            0f,
                            -1,
                            timeToFullyCharged = 0,
                            ZonedDateTime.parse("2022-09-09T08:33:07Z")
                        ),
                        fuel = Fuel(
                            distanceToEmpty = -1
                        ),
                        maintenanceStatus = null,
                        odometer = null,
                        position = null,
                        speed = null,
                        trip = null,
                        updatedAt = "2022-09-09T08:33:07Z",
                        vin = null,
                    )
                )
            }
            // State 10 fails in both getters at the same counter value, so a record-then-shadow
            // refresh sees two errors together. error is null and code is 0 in both, so only the
            // message tells the two failures apart.
            10 -> {
                ApiResult.Error(
                    error = null,
                    message = "failed record",
                    code = 0
                )
            }
            else -> {
                // Reached for states 0 and 9, which return the baseline record as built. With
                // rolling off and no earlier call, the counter stays at -1 and this branch serves
                // every call.
                ApiResult.Success(vehicleRecord)
            }
        }
    }

    /**
     * Reads the counter that getVehicleRecord advanced and never changes it, so the shadow matches
     * the state of the latest getVehicleRecord call. Calling this twice in a row returns the same
     * state. A call made before any record call sees counter -1, whose remainder -1 falls to the
     * else branch. vin is ignored.
     */
    override suspend fun getAllShadow(vin: String): ApiResult<VehicleShadow> {
        val vehicleShadow = getVehicleShadowMock()
        return when (counter % mocksCount) {
            // The vehicleLockStatus copies use ?. because the property is nullable. The baseline
            // always fills it, so here the copy is always made.
            2 -> {
                ApiResult.Success(
                    vehicleShadow.copy(
                        vehicleLockStatus = vehicleShadow.vehicleLockStatus?.copy(
                            doorLocksStatus = VehicleShadowResponseVls.DoorLocksStatus.LOCKED
                        )
                    )
                )
            }
            3 -> {
                ApiResult.Success(
                    vehicleShadow.copy(
                        vehicleLockStatus = vehicleShadow.vehicleLockStatus?.copy(
                            doorOpenStatusDriver = VehicleShadowResponseVls.DoorOpenStatus.OPEN,
                            doorLocksStatus = VehicleShadowResponseVls.DoorLocksStatus.UNLOCKED
                        )
                    )
                )
            }
            // Unlike the lock status copies, the electric status is rebuilt whole with positional
            // arguments. These calls therefore depend on the parameter order of
            // VehicleShadowResponseEvs and ChargerStatusData matching the named order used in
            // getVehicleShadowMock. The locks are set to UNSPECIFIED here, not UNLOCKED as in
            // state 3.
            4 -> {
                ApiResult.Success(
                    vehicleShadow.copy(
                        electricVehicleStatus = VehicleShadowResponseEvs(
                            ChargerStatusData(
                                ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_OUTPOWER,
                                ChargerStatusData.ChargerState.IDLE,
                                ZonedDateTime.parse("2022-09-05T04:45:03Z")
                            ),
                            VehicleShadowResponseEvs.PowermodeStatus.NORMAL
                        ),
                        vehicleLockStatus = vehicleShadow.vehicleLockStatus?.copy(
                            doorOpenStatusDriver = VehicleShadowResponseVls.DoorOpenStatus.OPEN,
                            doorLocksStatus = VehicleShadowResponseVls.DoorLocksStatus.UNSPECIFIED
                        )
                    )
                )
            }
            // States 5, 6 and 7 produce the same charger data and differ only in its timestamp, so
            // only that timestamp and the paired record tell these states apart.
            5 -> {
                ApiResult.Success(
                    vehicleShadow.copy(
                        electricVehicleStatus = VehicleShadowResponseEvs(
                            ChargerStatusData(
                                ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_POWER,
                                ChargerStatusData.ChargerState.IDLE,
                                ZonedDateTime.parse("2022-09-06T11:45:03Z")
                            ),
                            VehicleShadowResponseEvs.PowermodeStatus.NORMAL
                        )
                    )
                )
            }
            6 -> {
                ApiResult.Success(
                    vehicleShadow.copy(
                        electricVehicleStatus = VehicleShadowResponseEvs(
                            ChargerStatusData(
                                ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_POWER,
                                ChargerStatusData.ChargerState.IDLE,
                                ZonedDateTime.parse("2022-09-07T11:45:03Z")
                            ),
                            VehicleShadowResponseEvs.PowermodeStatus.NORMAL
                        )
                    )
                )
            }
            7 -> {
                ApiResult.Success(
                    vehicleShadow.copy(
                        electricVehicleStatus = VehicleShadowResponseEvs(
                            ChargerStatusData(
                                ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_POWER,
                                ChargerStatusData.ChargerState.IDLE,
                                ZonedDateTime.parse("2022-09-08T11:45:03Z")
                            ),
                            VehicleShadowResponseEvs.PowermodeStatus.NORMAL
                        )
                    )
                )
            }
            // Returns the error that pairs with the state 10 record error.
            10 -> {
                ApiResult.Error(
                    error = null,
                    message = "failed evs",
                    code = 0
                )
            }
            else -> {
                // States 0, 1, 8 and 9, and any negative counter, return the baseline shadow,
                // which still carries the current usage mode flag.
                ApiResult.Success(vehicleShadow)
            }
        }


    }

    /**
     * Remote actions ignore their argument: each one waits a second and returns COMPLETED,
     * whatever the action asks for.
     */
    override suspend fun sendHornAction(hornAction: HornAction): VehicleFunctionResponse {
        return getVehicleFunctionResponseDelayed()
    }

    override suspend fun sendLightAction(lightAction: LightAction): VehicleFunctionResponse {
        return getVehicleFunctionResponseDelayed()
    }

    override suspend fun sendEngineAction(engineAction: EngineAction): VehicleFunctionResponse {
        return getVehicleFunctionResponseDelayed()
    }

    /**
     * Unlike the other actions, the lock result comes back wrapped in ApiResult, because
     * ApiResult.processTimeoutWrapped runs the one-second delayed call as its block.
     */
    override suspend fun sendLockAction(lockAction: LockAction): ApiResult<VehicleFunctionResponse> {
        return ApiResult.processTimeoutWrapped {
            getVehicleFunctionResponseDelayed()
        }
    }

    override suspend fun sendClimateAction(climateAction: ClimateAction): VehicleFunctionResponse {
        return getVehicleFunctionResponseDelayed()
    }

    /**
     * Returns the same fixed street string for every coordinate pair, with no lookup.
     */
    override suspend fun getAddress(lat: Double, lon: Double): ApiResult<String> {
        return ApiResult.Success("Sesame street 11")
    }

    /**
     * Builds one shared template with positional arguments, so each value is bound by the
     * constructor's parameter order. The two variants below change only color, propulsion type,
     * vehicle state and vin. One timestamp argument is ZonedDateTime.now(), so that field changes
     * from call to call.
     */
    override suspend fun getVehicleDetails(vin: String): ApiResult<GetVehicleResponse> {
        val response = GetVehicleResponse(
            "'46000000000'",
            "AA04MA02",
            "CX11 EU Common",
            "AE03",
            "LYNK",
            "",
            ZonedDateTime.parse("2021-03-16T12:19:16.661721Z"),
            "CX11EU01036823250100",
            ZonedDateTime.now(),
            "string",
            GetVehicleResponse.FirstTimeActivation.NOT_SET,
            null,
            "42L",
            "7DCTFWD",
            "89883011059890860626",
            "01036823",
            arrayOf("string"),
            "string",
            "",
            "901312108073667",
            "EU Common",
            "ES",
            "883130218073667",
            "",
            null,
            "89883011059890860626",
            arrayOf("string"),
            "string",
            ZonedDateTime.parse("2022-09-09T10:45:42.176183Z"),
            "AA04AB01AC02AE03AF02AG02AH06AJ02AK04AL02AM02AN03AP22AR01AS01AT02AU03AV07AW02AX03AY01BAA2BB02BC01BD03BE02BF03BG01BH04BJ06BK01BL02BM02BN01BP02BR01BV04C405C801CA03CB02CC01CD01CE01D1A1D2A4D803DA02DB03DC01DD02DE04DF01DG03DH04DJ01DK03DL02DM03DN02DP02DR01DS05DT05DU03DV01DW01DX03DY02DZ02E506E703EA03EB03EC03ED02EF01EH02EJ02EK02EL02EM03EN01EP02ER02EX02F3A2G4A4G6A2G9A2GB01GC01GD03GE02GF19GG31H2A2HA03HB02HC03HD01HE01HF02HG01HH01HJ04HK01HL03HM02HP05HR02HS01HT02HU02HV01HW04HX03HY07HZ03JA18JB37JC12JD02JE02JF02JG59JK01JL01JM03JN02KB07KC02KD01KE02KF02KG06KJ04KK02KL02KM02KN01KP01KR02KS02KT02KU03KV01LA11LB03LC02LD02LE02LF01LG02LH03LJ03LK01LL03LM03LN05LP16LR02LS02LT02LU01LV02LW02LX02LY04LZ03MA02MB02MC01MD02ME16MF01MG30MH10MJ03MK01MM02MN10MV12MW05MX13MY05MZ07NA02NC02ND05NE08NF02NG03NH02NJ02NK06NL04NM02NN02NP02NR03NS01NT04NW01NX01P501PA01PB01PC02PD01PE03PF01PG01PH01PJ02PK02PL01PM04PN03PP26PR01PS05PT01PU10PV01PW09PX01PY12PZ12RA02RB03RC01RD01RE01RF18RG20RH20RK01RL02RM01RN01RP03RR01RS01RT10RU04RV02RW01RX02RY02RZ01SA02SB01SC01SE01SF02SG16SH02SJ02SL02SS02SU01SV02SW06SX03SY05SZ02TC01TD02TE02TG01TL09TN02TP01TR01TX02UA02UC03UJ02UK02UL08UM02UN02UP01UV02X102XA48XB01XC04XF01XG03XH03XJ03XK10XM03",
            "84240fdd-185d-4e77-8e7a-9e6611af6345",
            GetVehicleResponse.VehicleState.PLANNED,
            ""
        )
        // The first variant is a planned plug-in hybrid whose vin matches the baseline record. The
        // second is a hybrid in USED_BY_END_CUSTOMER state whose vin matches the vehicle the
        // mocked digital key lists as its master key vehicle.
        val responses = arrayOf(
            response.copy(
                color = "362 VBLUE",
                propulsionType = "Plugin Hybrid Electric Vehicle",
                vehicleState = GetVehicleResponse.VehicleState.PLANNED,
                vin = "L6TCX2E71ME000674",
            ),
            response.copy(
                color = "364/B14 SWAROWSKI BLACK",
                propulsionType = "Hybrid Electric Vehicle",
                vehicleState = GetVehicleResponse.VehicleState.USED_BY_END_CUSTOMER,
                vin = "L6CED3Z62RL539932",
            )
        )
        // Looks up the variant by exact vin and falls back to the first, so an unknown or empty
        // vin still gets a Success. For example, any vin other than the two listed returns the
        // planned plug-in hybrid.
        return ApiResult.Success(responses.find { it.vin == vin } ?: responses.first())
    }

    /**
     * Ignores gid and returns a single PHONE key whose master key list and booking info both name
     * the second vehicle from getVehicleDetails, with status PROVISIONED. The assign and unassign
     * methods below store nothing, so this list never changes.
     */
    override suspend fun getDigitalKeys(gid: String): DigitalKeysResponse {
        return DigitalKeysResponse(
            arrayListOf(
                EvreZaInfoResponse(
                    keyId = "keyId1",
                    keyType = EvreZaTypeResponse.PHONE,
                    name = "our test emulator key",
                    activationTime = ZonedDateTime.parse("2022-12-05T13:15:43Z"),
                    masterKeyVins = arrayListOf("L6CED3Z62RL539932"),
                    masterKeysInfo = arrayListOf(
                        MasterKeyInfo(
                            vin = "L6CED3Z62RL539932",
                            masterKeyBookingStatus = MasterKeyBookingStatus.PROVISIONED
                        )
                    ),

                    )
            )
        )
    }

    /**
     * Key management calls only write their arguments to the debug log and keep no state. Only
     * assignMasterKey overrides an interface member; the others belong to this class alone and are
     * reachable only through a MockVehicleProfileDataSource reference.
     */
    suspend fun unassignMasterKey(gid: String, vin: String, keyId: String) {
        Logger.d("unassignMasterKey gid=$gid keyId=$keyId")
    }

    /**
     * The tag is not recorded anywhere, so getDigitalKeys stays the same after this call.
     */
    suspend fun assignKeyTag(gid: String, tagId: String, name: String) {
        Logger.d("assignKeyTag gid=$gid tagId=$tagId name=$name")
    }

    /**
     * Logs gid, vin and keyId and returns normally, so callers always see success and the key list
     * is unchanged.
     */
    override suspend fun assignMasterKey(gid: String, vin: String, keyId: String) {
        Logger.d("assignMasterKey gid=$gid vin=$vin keyId=$keyId")
    }

    suspend fun unassignKeyTag(gid: String, keyId: String) {
        Logger.d("unassignKeyTag gid=$gid keyId=$keyId")
    }

    /**
     * The new name is logged, but getDigitalKeys keeps returning the fixed key name.
     */
    suspend fun renameKey(keyId: String, name: String) {
        Logger.d("renameKey keyId=$keyId name=$name")
    }

    override suspend fun getVehicleStatus(): ApiResult<VehicleStatus> {
        TODO("Not yet implemented")
    }

    suspend fun getMessageStatus(messageId: Int): MessageStatusResponse {
        TODO("Not yet implemented")
    }

    suspend fun sendToCarByUser(
        coordinates: SendToCarCoordinates,
        userId: String,
        title: String
    ): MessageResponse {
        TODO("Not yet implemented")
    }

    suspend fun sendToCarByVehicle(
        coordinates: SendToCarCoordinates,
        title: String
    ): MessageResponse {
        TODO("Not yet implemented")
    }

    /**
     * Like the other key calls, this only logs keyId and returns, so the key still appears as
     * provisioned in getDigitalKeys.
     */
    suspend fun deactivateKey(keyId: String) {
        Logger.d("deactivateKey keyId=$keyId")
    }
}
