/*
 * Holds one permission entry; V1Tops.extractPermissions gathers its keys, and every field is
 * optional.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.model

data class V1Permissions(
    val end: String? = null,
    val keys: List<String>? = null,
    val obj: String? = null,
    val start: String? = null,
    val sub: String? = null
)
