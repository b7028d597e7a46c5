/*
 * Wraps a single V1Sect value under the property sect.
 */
package eu.normelio.module.cevtconnectivity.serviceprovisioning.response

import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Sect

data class SectResponse(@Suppress("PropertyName") val sect: V1Sect)
