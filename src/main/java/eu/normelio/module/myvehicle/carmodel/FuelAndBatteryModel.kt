package eu.normelio.module.myvehicle.carmodel

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.SnapshotHandler
import eu.normelio.module.myvehicle.model.keyOfTitle
import eu.normelio.module.myvehicle.model.property.IntProperty

/**
 * The key comes from the title, so two properties with the same title share a key.
 */
fun percentagePropertyWithTitle(title: CharSequence, iconId: Int = -1, @ColorRes iconColorId: Int = -1): IntProperty {
    return IntProperty(
            key = keyOfTitle(title),
            info = PropertyInfo(title,
                    iconId = iconId,
                    iconColorId = iconColorId),
            valueSupplier = { value, property ->
                "${property.info.title} $value%"
            }
    )
}

fun FuelAndBatteryModel.snapshot(fragment: Fragment, updater: (FuelAndBatteryFragmentUiSnapshot) -> Unit) =
        object : SnapshotHandler<FuelAndBatteryModel, FuelAndBatteryFragmentUiSnapshot>(this, updater) {

            fun percentageInfoOf(intProperty: IntProperty) = FuelAndBatteryFragmentUiSnapshot.PercentageInfo(intProperty.value, intProperty.toString(), intProperty.hide)

            override fun register(fragment: Fragment) {
                model.run {
                    // These are the model properties this fragment's snapshot is tied to.
                    dependOn(fragment,
                            timeToFullyChargedMinutes,
                            charging,
                            fuelLevel,
                            batteryChargeLevel,
                            totalRange,
                            batteryState)
                }
            }

            override fun snapshot() = FuelAndBatteryFragmentUiSnapshot(
                    timeToFullyChargedMinutes = this@snapshot.timeToFullyChargedMinutes.valueNullOnUnknown,
                    fuel = percentageInfoOf(this@snapshot.fuelLevel),
                    battery = percentageInfoOf(this@snapshot.batteryChargeLevel),
                    batteryState = this@snapshot.batteryState.value!!,
                    lowFuelOrRange = this@snapshot.isLowFuel || this@snapshot.isLowFuelRange)


        }.apply { register(fragment) }
