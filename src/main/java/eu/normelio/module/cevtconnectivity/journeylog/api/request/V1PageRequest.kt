/*
 * Holds an optional page offset and size, nested in both trip list requests.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.request

data class V1PageRequest(
    val page_offset: Int? = null,
    val page_size: Int? = null
)
