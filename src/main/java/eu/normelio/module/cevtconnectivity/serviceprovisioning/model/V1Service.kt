package eu.normelio.module.cevtconnectivity.serviceprovisioning.model

import com.squareup.moshi.Json as q_2

/**
 * Every field may be null; V1Sect skips services missing id or state.
 */
data class V1Service(
    @q_2(name = "available_versions")
    val availableVersions: List<String>? = null,
    @q_2(name = "last_change")
    val lastChange: String? = null,
    @q_2(name = "service_id")
    val serviceId: String? = null,
    val state: V1ServiceInstanceState? = null
)
