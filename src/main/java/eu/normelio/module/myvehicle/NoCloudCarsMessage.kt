/*
 * Returns a fixed log text, built only when invoke is called.
 */
package eu.normelio.module.myvehicle

internal object NoCloudCarsMessage : () -> String {
    override fun invoke(): String = "User got no available cars from cloud"
}
