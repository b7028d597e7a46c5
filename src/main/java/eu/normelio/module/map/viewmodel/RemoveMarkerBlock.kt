/*
 * Top-level wrapper around removeMarker, usable as a function reference.
 */
package eu.normelio.module.map.viewmodel

import eu.normelio.module.lynkcotheme.map.LynkCustomMarker

internal fun removeMarkerBlock(it: LynkCustomMarker) = it.removeMarker()
