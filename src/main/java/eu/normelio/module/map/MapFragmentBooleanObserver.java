/*
 * Observer that casts each emitted value to Boolean and forwards it, with its fragment, to one of
 * three MapFragment handlers chosen by kind.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

public final class MapFragmentBooleanObserver implements Observer {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentBooleanObserver(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.applyLocatorState(this.fragment, (Boolean)value);
        return;
      case 1:
        MapFragment.applyOpenInMapsVisibility(this.fragment, (Boolean)value);
        return;
      // Any kind other than 0 or 1 ends here, at the network state handler.
      default:
        MapFragment.onNetworkStateChanged(this.fragment, (Boolean)value);
        return;
    }
  }
}
