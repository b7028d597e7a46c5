/*
 * Returns a fixed log text, built only when invoke is called.
 */
package eu.normelio.module.myvehicle

internal object CacheUpdatedMessage : () -> String {
    override fun invoke(): String = "Available cars cache updated"
}
