/*
 * Returns a fixed log text, built only when invoke is called.
 */
package eu.normelio.module.myvehicle

internal object FetchCarsErrorMessage : () -> String {
    override fun invoke(): String = "Error caught in availableCars()"
}
