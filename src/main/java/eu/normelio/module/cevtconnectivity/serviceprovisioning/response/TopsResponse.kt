/*
 * Wraps a single V1Tops value under the property tops.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.response

import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Tops

data class TopsResponse(@Suppress("PropertyName") val tops: V1Tops)
