/*
 * Returns a fixed log text, built only when invoke is called.
 */
package eu.normelio.module.myvehicle

internal object NoCachedCarsMessage : () -> String {
    override fun invoke(): String = "No cache found for available cars from preferences"
}
