/*
 * Creates an ObjectProperty whose key comes from its title through keyOfTitle, with an optional
 * icon that defaults to -1.
 */
@file:JvmName("ObjectPropertyKt")

package eu.normelio.module.myvehicle.model.property

import androidx.annotation.DrawableRes
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.keyOfTitle

fun <T : Any?> objectProperty(initalValue: T, title: String, @DrawableRes iconId: Int = -1): ObjectProperty<T> {
    return ObjectProperty(keyOfTitle(title), initalValue, PropertyInfo(title = title, iconId = iconId))
}
