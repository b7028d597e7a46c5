/*
 * Gives any base model a factory for a time property titled with the car-updated string.
 */
@file:JvmName("TimeStampedKt")

package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.property.timeProperty

fun BaseModel.updateTimeStamp() = timeProperty {
    titleId = R.string.mycar_car_updated
}
