/*
 * Observer that picks a MapFragment handler by kind. Kind 0 casts each value to LynkCustomMarker,
 * and any other kind casts it to Boolean for the car read-permission handler.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

import eu.normelio.module.lynkcotheme.map.LynkCustomMarker;

public final class MapFragmentMarkerObserver implements Observer {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentMarkerObserver(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.applyMarkerChange(this.fragment, (LynkCustomMarker)value);
        return;
      default:
        // Reached by every kind except 0.
        MapFragment.applyCarReadPermissionChanged(this.fragment, (Boolean)value);
        return;
    }
  }
}
