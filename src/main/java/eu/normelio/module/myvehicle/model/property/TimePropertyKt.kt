/*
 * Creates TimeProperty instances: one starts unset at 0 with a key taken from its title, the other
 * runs a block on a TimeBuilder for this BaseModel.
 */
@file:JvmName("TimePropertyKt")

package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.keyOfTitle

fun timeProperty(title: CharSequence, iconId: Int = -1): TimeProperty =
    TimeProperty(
        0,
        keyOfTitle(title),
        PropertyInfo(title, iconId = iconId)
    )

fun BaseModel.timeProperty(block: TimeBuilder.() -> Unit): TimeProperty =
    TimeBuilder(this)
        .also(block)
        .build()
