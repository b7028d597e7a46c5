/*
 * Converts each DeclaredVariance constant into the Variance constant of the same meaning.
 */
package app.types

import typemodel.DeclaredVariance

internal object VarianceMapper {
    /**
     * Lets Java callers invoke toVariance without going through INSTANCE.
     */
    @JvmStatic
    fun toVariance(variance: DeclaredVariance): Variance {
        return when(variance) {
            DeclaredVariance.INVARIANT -> Variance.INV
            DeclaredVariance.IN_VARIANCE -> Variance.IN
            DeclaredVariance.OUT_VARIANCE -> Variance.OUT
        }
    }
}
