/*
 * Integer property factories, one keyed by its title and one built through a model builder, plus a
 * percentage formatter.
 */
@file:JvmName("IntPropertyKt")

package eu.normelio.module.myvehicle.model.property

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.keyOfTitle
import eu.normelio.module.myvehicle.model.stringInterpolation

fun intProperty(title: CharSequence,
                @DrawableRes iconId: Int = -1,
                stringAdapter: String? = null,
                @ColorRes iconColorId: Int = -1
): IntProperty = IntProperty(keyOfTitle(title), PropertyInfo(title =  title, iconId = iconId, iconColorId = iconColorId ), stringAdapter = stringInterpolation(stringAdapter))

/**
 * Null input yields no formatter; otherwise the variable is used as a format string with the value
 * and "%" is appended, so "%d" with 42 gives "42%".
 */
fun <T> stringPercentage(variable: String?): ((T) -> String)? = variable?.let { { it: T -> "${variable.format(it)}%" } }

fun BaseModel.intProperty(block: IntBuilder.() -> Unit) = IntBuilder(this).apply(block).build()
