/*
 * Observer that routes each value to MapFragment by kind. Kind 0 casts it to CurrentVehicleData,
 * and any other kind casts it to Boolean for the flash permission handler.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

import eu.normelio.module.map.model.CurrentVehicleData;

public final class MapFragmentVehicleObserver implements Observer {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentVehicleObserver(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.applyVehicleData(this.fragment, (CurrentVehicleData)value);
        return;
      default:
        // Reached by every non-zero kind.
        MapFragment.onFlashPermissionChanged(this.fragment, (Boolean)value);
        return;
    }
  }
}
