/*
 * Models a provisioning document whose snake_case JSON names are set by Moshi @Json, and reduces
 * its service list to sets of ids.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.model

import com.squareup.moshi.Json

data class V1Sect(
    val checksum: String? = null,
    val format: String? = null,
    val services: List<V1Service>,
    val sig: String? = null,
    @Json(name = "user_id")
    val userId: String? = null,
    @Json(name = "vehicle_id")
    val vehicleId: String? = null,
    val version: String? = null
) {

    /**
     * Drops services that lack an id or a state; an id listed with two different states yields two
     * entries.
     */
    fun extractServices(): Set<SectInfo> =
        services.mapNotNull { v1Service: V1Service ->
            val srvId = v1Service.serviceId
            val srvState = v1Service.state
            if (srvId != null && srvState != null) {
                SectInfo(srvId, srvState)
            } else {
                null
            }
        }.toSet()

    /**
     * Keeps ids whatever their state, so the result can include ids that extractServices drops.
     */
    fun extractStringServices(): Set<String> =
        services
            .filter { it.serviceId != null }
            .map { it.serviceId!! }
            .toSet()

    companion object {

        // Both extract methods return empty sets for this instance.
        val empty = V1Sect(
            services = emptyList()
        )
    }
}
