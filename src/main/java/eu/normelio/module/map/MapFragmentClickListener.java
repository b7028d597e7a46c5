/*
 * Click listener that forwards the clicked view and its fragment to one of two MapFragment
 * handlers chosen by kind. Kind 0 goes to onOpenInMapsClick.
 */
package eu.normelio.module.map;

import android.view.View;

public final class MapFragmentClickListener implements View.OnClickListener {
  public final int kind;

  public final MapFragment fragment;

  public MapFragmentClickListener(MapFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        MapFragment.onOpenInMapsClick(this.fragment, view);
        return;
      // Every kind except 0 clears the search.
      default:
        MapFragment.onClearSearchClick(this.fragment, view);
        return;
    }
  }
}
