package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.property.EnumProperty

/**
 * a base class for all car models
 */
abstract class BaseCarModel(override val modelContext: ModelCarContext)
    : BaseModel(modelContext)

/** The car type of the car that this model belongs to. */
fun BaseCarModel.getCarType(): EnumProperty<CarType> = modelContext.carModel.carInfoModel.carType
