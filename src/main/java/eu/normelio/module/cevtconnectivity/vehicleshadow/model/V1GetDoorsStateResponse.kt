/*
 * Holds an optional V1Doors value; an instance built with no argument carries null.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetDoorsStateResponse (
    val doors: V1Doors? = null
)
