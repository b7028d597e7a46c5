package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.model.BaseModel

/**
 * a base class for all car models
 */
abstract class BaseCarModel(override val modelContext: ModelCarContext)
    : BaseModel(modelContext)
