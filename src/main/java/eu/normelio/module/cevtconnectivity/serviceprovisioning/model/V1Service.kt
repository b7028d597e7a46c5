/*
 * One service entry inside a V1Sect; every field is optional, so V1Sect's extract methods skip
 * entries without an id.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.model

import com.squareup.moshi.Json

data class V1Service(
    @Json(name = "available_versions")
    val availableVersions: List<String>? = null,
    @Json(name = "last_change")
    val lastChange: String? = null,
    @Json(name = "service_id")
    val serviceId: String? = null,
    val state: V1ServiceInstanceState? = null
)
