/*
 * Stateless singleton predicate that is true only for markers whose selected flag is set.
 */
package eu.normelio.module.map.viewmodel

import eu.normelio.module.lynkcotheme.map.LynkCustomMarker

internal object SelectedMarkerPredicate : (LynkCustomMarker) -> Boolean {
    override fun invoke(it: LynkCustomMarker): Boolean = it.selected
}
