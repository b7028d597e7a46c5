/*
 * Declares the single closeModal operation that map coordinators implement to dismiss a modal.
 */
package eu.normelio.module.map.coordinator

interface CoordinatorPattern {
    fun closeModal()
}
