/*
 * Maps each MarkerType to its MarkerResources entry, and the exhaustive when requires a mapping
 * for every new type.
 */
@file:JvmName("MarkerTypeKt")

package eu.normelio.module.design.compositions.map

fun MarkerType.toResources(): MarkerResources = when (this) {
    MarkerType.USER -> MarkerResources.USER
    MarkerType.WORKSHOP_LOCATOR -> MarkerResources.WORKSHOP_LOCATOR
}
