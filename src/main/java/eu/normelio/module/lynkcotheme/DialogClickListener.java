/*
 * Routes a click to one of two dialog handlers chosen by kind, passing along the stored Function0
 * and the clicked view. Kind 0 goes to LynkLoadingDialog.
 */
package eu.normelio.module.lynkcotheme;

import android.view.View;

import eu.normelio.module.lynkcotheme.dialog.LynkVerticalDialog;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
  public final int kind;

  public final Function0 function;

  public DialogClickListener(Function0 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        LynkLoadingDialog.onPrimaryButtonClick(this.function, view);
        return;
      // Every non-zero kind, negative values included, reaches LynkVerticalDialog.
      default:
        LynkVerticalDialog.onPrimaryClick(this.function, view);
        return;
    }
  }
}
