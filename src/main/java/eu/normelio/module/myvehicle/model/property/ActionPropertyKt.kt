package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel

/**
 * Runs the block on a new ActionBuilder bound to this model and returns the built property.
 */
fun <T> BaseModel.actionProperty(block: ActionBuilder<T>.() -> Unit): ActionProperty<T> = ActionBuilder<T>(this).apply(block).build()
