/*
 * Observer whose value type depends on kind. Kind 0 expects CurrentDestinationData and any other
 * kind a Boolean, so values emitted with the wrong kind fail the cast.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

import eu.normelio.module.map.model.CurrentDestinationData;

public final class MapFragmentDestinationObserver implements Observer {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentDestinationObserver(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.applyDestinationData(this.fragment, (CurrentDestinationData)value);
        return;
      default:
        // Every non-zero kind lands here and casts the value to Boolean.
        MapFragment.onLocationServiceChanged(this.fragment, (Boolean)value);
        return;
    }
  }
}
