/*
 * Factory functions for boolean properties, one built from plain arguments and one built through
 * the model DSL.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.keyOfTitle
import eu.normelio.module.myvehicle.model.PropertyInfo

/**
 * The key is derived from the title. Both states share the title and differ only in their icon id.
 */
fun booleanProperty(title: CharSequence, enabledIconId: Int = -1, disabledIconId: Int = -1): BooleanProperty =
        BooleanProperty(keyOfTitle(title),
                PropertyInfo(title, iconId = enabledIconId),
                PropertyInfo(title, iconId = disabledIconId))

fun BaseModel.booleanProperty(block: BooleanBuilder.() -> Unit): BooleanProperty = BooleanBuilder(this).apply(block).build()
