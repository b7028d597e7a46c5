/*
 * Holds one service id together with its non-null state, as built by V1Sect.extractServices.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.model

data class SectInfo(
    val id: String,
    val state: V1ServiceInstanceState
)
