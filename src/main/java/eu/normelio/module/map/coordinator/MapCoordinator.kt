/*
 * Implements CoordinatorPattern by handing closeModal straight to the Navigator singleton.
 */
package eu.normelio.module.map.coordinator

class MapCoordinator : CoordinatorPattern {

    private val tag: String = "MapCoordinator"

    override fun closeModal() {
        Navigator.closeModal()
    }
}
