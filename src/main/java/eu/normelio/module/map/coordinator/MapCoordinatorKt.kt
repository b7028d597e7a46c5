/*
 * Holds one top-level MapCoordinator that Java code reaches through the MapCoordinatorKt class.
 */
@file:JvmName("MapCoordinatorKt")

package eu.normelio.module.map.coordinator

val mapCoordinator = MapCoordinator()
