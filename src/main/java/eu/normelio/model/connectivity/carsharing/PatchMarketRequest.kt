/*
 * Carries fuel, buffer and currency values; each defaults to null.
 */
package eu.normelio.model.connectivity.carsharing

data class PatchMarketRequest(
        val fuel: Float? = null,
        val buffer: Float? = null,
        val currency: String? = null
)
