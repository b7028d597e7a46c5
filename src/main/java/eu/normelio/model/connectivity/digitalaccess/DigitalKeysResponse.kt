/*
 * A null keys list is distinct from an empty one, so callers must handle both.
 */
package eu.normelio.model.connectivity.digitalaccess

data class DigitalKeysResponse(
    val keys: List<EvreZaInfoResponse>?
)
