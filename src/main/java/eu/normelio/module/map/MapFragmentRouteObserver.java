/*
 * Observer that chooses a MapFragment handler by kind. Kind 0 treats each value as a String
 * address, and any other kind treats it as a MapRoute.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

import eu.normelio.module.map.model.MapRoute;

public final class MapFragmentRouteObserver implements Observer {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentRouteObserver(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.onLastMileAddress(this.fragment, (String)value);
        return;
      default:
        // Every kind except 0 reaches applyRoute.
        MapFragment.applyRoute(this.fragment, (MapRoute)value);
        return;
    }
  }
}
