/*
 * Factory functions for double properties, one built from plain arguments and one built through
 * the model DSL.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.keyOfTitle
import eu.normelio.module.myvehicle.model.stringInterpolation
import eu.normelio.module.myvehicle.model.PropertyInfo

/**
 * The key is derived from the title. stringAdapter here is a template string that
 * stringInterpolation turns into the adapter function.
 */
fun doubleProperty(
    title: CharSequence,
    iconId: Int = -1,
    stringAdapter: String? = null,
    iconColorId: Int = -1
): DoubleProperty = DoubleProperty(
    keyOfTitle(title),
    PropertyInfo(title, iconId = iconId, iconColorId = iconColorId),
    stringAdapter = stringInterpolation(stringAdapter)
)

fun BaseModel.doubleProperty(block: DoubleBuilder.() -> Unit): DoubleProperty = DoubleBuilder(this)
    .apply(block).build()
