/*
 * Observer whose kind chooses both how the held owner is cast and how each value is cast. Kind 0
 * passes a LatLng to MapFragment's camera animation, kind 1 passes a SnackbarItem to MapFragment,
 * and any other kind passes a List to SearchActivity. An owner of the wrong type for its kind
 * throws ClassCastException on the first emission.
 */
package eu.normelio.module.map;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import eu.normelio.module.map.model.SnackbarItem;

import java.util.List;

public final class MapFragmentLatLngObserver implements Observer {
  public final int kind;

  // a MapFragment for kinds 0 and 1, a SearchActivity otherwise
  public final Object fragment;

  public MapFragmentLatLngObserver(Object fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        MapFragment.animateCameraToLocation((MapFragment)this.fragment, (LatLng)value);
        return;
      case 1:
        MapFragment.applySnackbarItem((MapFragment)this.fragment, (SnackbarItem)value);
        return;
      // Any kind other than 0 or 1 treats the value as a raw List of predictions.
      default:
        SearchActivity.onPredictionsChanged((SearchActivity)this.fragment, (List)value);
        return;
    }
  }
}
