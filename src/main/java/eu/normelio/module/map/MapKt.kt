/*
 * Holds module-wide single instances, created when this file's class first loads.
 */
@file:JvmName("MapKt")

package eu.normelio.module.map

import eu.normelio.module.cevtconnectivity.CevtConnectivity

val cevtConnectivity: CevtConnectivity = CevtConnectivity()

val mapDependency = Map()
