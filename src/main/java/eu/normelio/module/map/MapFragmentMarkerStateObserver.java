/*
 * Observer that forwards values to MapFragment by kind. Kind 0 sends a Boolean to
 * applyRouteProgress, and any other kind sends a LynkCustomMarker to sendMarkerToMaps.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

import eu.normelio.module.lynkcotheme.map.LynkCustomMarker;

public final class MapFragmentMarkerStateObserver implements Observer {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentMarkerStateObserver(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.applyRouteProgress(this.fragment, (Boolean)value);
        return;
      default:
        // Every non-zero kind casts the value to LynkCustomMarker.
        MapFragment.sendMarkerToMaps(this.fragment, (LynkCustomMarker)value);
        return;
    }
  }
}
