/*
 * String property factories: one standalone, keyed from its title with an optional icon and color,
 * and one that builds through a model's StringBuilder block.
 */
@file:JvmName("StringPropertyKt")

package eu.normelio.module.myvehicle.model.property

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.keyOfTitle

fun stringProperty(title: CharSequence, @DrawableRes iconId: Int = -1, @ColorRes iconColorId: Int = -1): StringProperty = StringProperty(keyOfTitle(title), PropertyInfo(title = title, iconId = iconId, iconColorId = iconColorId ))

/**
 * Here StringBuilder is this package's builder, not kotlin.text.StringBuilder.
 */
fun BaseModel.stringProperty(block: StringBuilder.() -> Unit) = StringBuilder(this).apply(block).build()
