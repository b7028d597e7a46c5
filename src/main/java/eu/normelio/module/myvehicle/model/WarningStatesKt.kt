/*
 * Defines the base PropertyInfo for each vehicle warning, combining a translated title, an icon
 * and a white icon color. As top-level values, each one calls getTs once, when this class first
 * loads, not on every read. The state enums, such as TheftAlarm and TirePressure, copy these
 * values and replace only the description or color.
 */
@file:JvmName("WarningStatesKt")

package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs
import eu.normelio.module.lynkcotheme.R as ThemeR

/**
 * Shared by every info below, so changing it recolors every default icon at once.
 */
private val white = ThemeR.color.white

val oilPressureInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_oil_pressure),
    iconId = R.drawable.oil_pressure,
    iconColorId = white
)

val coolantLevelInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_engine_coolant_level),
    iconId = ThemeR.drawable.engine_coolant_level,
    iconColorId = white
)

val washerFluidInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_washer_fluid_level),
    iconId = ThemeR.drawable.screen_washer,
    iconColorId = white
)

val brakeFluidInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_brake_fluid_level), iconId = ThemeR.drawable.brake_fluid_level, iconColorId = white
)

val engineOilInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_engine_oil_level), iconId = ThemeR.drawable.engine_oil, iconColorId = white
)

/**
 * Base for every TirePressure constant, which copies it and changes only desc.
 */
val tirePressureInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_tire_pressure), iconId = ThemeR.drawable.telltale, iconColorId = white
)

val bulbsInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_bulbs), iconId = ThemeR.drawable.light_switching, iconColorId = white
)

/**
 * Base for every TheftAlarm constant, which copies it and changes only desc.
 */
val theftAlarmInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_theft_alarm), iconId = ThemeR.drawable.car_connection, iconColorId = white
)

val defaultServiceStatusInfo = PropertyInfo(
    getTs(R.string.mycar_warnings_service_status), iconId = ThemeR.drawable.service, iconColorId = white
)

val otaInfo = PropertyInfo(
    getTs(R.string.mycar_ota_car_software), iconId = ThemeR.drawable.reload, iconColorId = white
)
