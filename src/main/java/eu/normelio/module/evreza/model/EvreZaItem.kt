/*
 * Two item kinds: a key with a flag for this phone, or a key bound to a car by VIN, whose state is
 * mutable.
 */
package eu.normelio.module.evreza.model

import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse

sealed class EvreZaItem {
    data class EvreZa(val base: EvreZaInfoResponse, val isThisPhone: Boolean) : EvreZaItem()
    data class EvreZaCarBinding(
        val key: EvreZaInfoResponse,
        val vin: String,
        val reg: String? = null,
        val ownerName: String? = null,
        var state: EvreZaState,
        val isBorrowed: Boolean = false
    ) : EvreZaItem()
}
