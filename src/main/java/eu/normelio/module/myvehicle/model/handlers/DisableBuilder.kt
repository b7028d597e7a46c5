/*
 * Builds a DisableReason from the translated text for keyId, which must be set before build, and
 * prio, which defaults to 1.
 */
package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.translation.getTsInfo

class DisableBuilder {
    var keyId: Int? = null
    var prio: Int = 1

    fun build(): DisableReason {
        return disableReasonOf(getTsInfo(keyId!!), prio)
    }
}
