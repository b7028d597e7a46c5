/*
 * Forwards each click to LynkAppBar.ignoreRightBtnClick, passing the clicked view.
 */
package eu.normelio.module.lynkcotheme;

import android.view.View;

public final class AppBarClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    LynkAppBar.ignoreRightBtnClick(view);
  }
}
