/*
 * Declares one callback for reporting that a key was activated.
 */
package eu.normelio.module.evreza.coordinator

interface CoordinatorPattern {
    fun keyHasBeenActivated()
}
