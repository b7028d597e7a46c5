/*
 * Supplies the message logged when navigation to the empty view fails.
 */
package eu.normelio.module.myvehicle.fragments

internal object NavigationFailedMessage : () -> String {
    override fun invoke(): String = "MainView ActiveVehicles navigation failed."
}
