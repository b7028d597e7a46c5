/*
 * Hands each click's view to MapFragment.onCloseModalClick; no fragment instance is held.
 */
package eu.normelio.module.map;

import android.view.View;

public final class MapFragmentInfoClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    MapFragment.onCloseModalClick(view);
  }
}
