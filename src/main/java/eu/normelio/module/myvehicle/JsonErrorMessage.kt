/*
 * Returns a fixed log text, built only when invoke is called.
 */
package eu.normelio.module.myvehicle

internal object JsonErrorMessage : () -> String {
    override fun invoke(): String = "Error creating json from preferences"
}
