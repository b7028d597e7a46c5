/*
 * Same door and target lists as LockRequest, plus Int duration seconds and start time.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.request

import eu.normelio.module.cevtconnectivity.rvc.api.model.Door
import eu.normelio.module.cevtconnectivity.rvc.api.model.Target

data class UnlockRequest(val doorItems: List<Door>, val targetItems: List<Target>, val durationInSeconds: Int, val timeStart: Int)
