@file:JvmName("DisableHandlerKt")

package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.translation.TsInfo

/**
 * Create a disable reason from block
 */
fun BaseModel.disableReason(block: DisableBuilder.() -> Unit): DisableReason {
    // The block must set keyId, otherwise build throws.
    return DisableBuilder().apply(block).build()
}

/**
 * Create a disable reason
 * [tsInfo] The text and key info
 * [prio] The priority, the higher value the higher up the stack for getting text
 */
fun disableReasonOf(tsInfo: TsInfo, prio: Int = 1): DisableReason {
    // Key and text come from tsInfo; a higher prio sorts first.
    return DisableReason(tsInfo.key, tsInfo.value, prio)
}
