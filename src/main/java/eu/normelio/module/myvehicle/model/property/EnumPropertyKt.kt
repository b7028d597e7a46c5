@file:JvmName("EnumPropertyKt")

package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel

/**
 * Values come from enumValues in declaration order, so the builder's values start non-null.
 */
inline fun <reified T : Enum<T>> BaseModel.enumProperty(block: EnumBuilder<T>.() -> Unit): EnumProperty<T> =
    EnumBuilder(this, enumValues<T>()).apply(block).build()

/**
 * Same as [enumProperty], with the values given, for enums that the builder block reads as
 * EnumProperty(Type.values()) { ... }.
 */
fun <T> BaseModel.EnumProperty(values: Array<T>, block: EnumBuilder<T>.() -> Unit): EnumProperty<T> =
    EnumBuilder(this, values).apply(block).build()
