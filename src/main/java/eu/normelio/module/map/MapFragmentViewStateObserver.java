/*
 * Observer that forwards each value to MapFragment by kind. Kind 0 casts it to String for the
 * search text, and any other kind casts it to MapViewState.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

import eu.normelio.module.map.coordinator.MapViewState;

public final class MapFragmentViewStateObserver implements Observer {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentViewStateObserver(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.applySearchViewText(this.fragment, (String)value);
        return;
      default:
        // Every kind except 0 applies the map view state.
        MapFragment.applyMapViewState(this.fragment, (MapViewState)value);
        return;
    }
  }
}
