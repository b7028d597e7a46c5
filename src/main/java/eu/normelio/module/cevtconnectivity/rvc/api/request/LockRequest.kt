/*
 * Lock payload pairing doors with other openings; nothing here rejects empty lists.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.request

import eu.normelio.module.cevtconnectivity.rvc.api.model.Door
import eu.normelio.module.cevtconnectivity.rvc.api.model.Target

data class LockRequest(val doorItems: List<Door>, val targetItems: List<Target>)
