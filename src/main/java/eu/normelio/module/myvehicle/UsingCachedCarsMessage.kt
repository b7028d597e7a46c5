/*
 * Returns a fixed log text, built only when invoke is called.
 */
package eu.normelio.module.myvehicle

internal object UsingCachedCarsMessage : () -> String {
    override fun invoke(): String = "Using cached available cars from preferences"
}
