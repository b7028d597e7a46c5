package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.vehicledata.RecordResponse
import eu.normelio.module.lynkcotheme.util.timeUtil
import eu.normelio.module.myvehicle.ActiveVehiclesInfo

/**
 * extension function to provide information based on the VIN
 */
fun CarModel.applyToModel(sortedActiveVehicles: List<ActiveVehiclesInfo>?) {
    // A null list leaves role unchanged.
    sortedActiveVehicles ?: return
    // The first entry with this VIN wins. With no match, role keeps its previous value.
    val vehicleInfo = sortedActiveVehicles.find { it.vin == vin.value }
    vehicleInfo?.let {
        this.role.value = vehicleInfo.role
    }
}
/**
 * extension function to apply a recorded timestamp to the model
 */
fun CarModel.applyToModel(record: RecordResponse?) {
    record?.updatedAt?.let {
        /**
         * If the conversion yields null, lastUpdate keeps its previous value.
         */
        timeUtil.toEpochMilliSeconds(it)?.toLong()?.let { time ->
            lastUpdate.value = time
        }
    }
}
