@file:JvmName("EnumPropertyKt")

package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel

/**
 * Values come from enumValues in declaration order, so the builder's values start non-null.
 */
inline fun <reified T : Enum<T>> BaseModel.enumProperty(block: EnumBuilder<T>.() -> Unit): EnumProperty<T> =
    EnumBuilder(this, enumValues<T>()).apply(block).build()
