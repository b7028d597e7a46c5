/*
 * Forwards the keyId of each received response to the fragment's
 * requestBookingSpecificKeyResolver, which resolves the pending request.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse

internal class SpecificKeyResolverCallback(private val fragment: BorrowFragment) :
    (EvreZaInfoResponse) -> Unit {
    override fun invoke(key: EvreZaInfoResponse) {
        fragment.requestBookingSpecificKeyResolver.resolve(key.keyId)
    }
}
