/*
 * Click listener that passes a stored Kotlin function to one of two static handlers chosen by
 * handlerId.
 */
package eu.normelio.module.carsharing.core.ui.views;

import android.view.View;

import eu.normelio.module.lynkcotheme.LynkLoadingDialog;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements View.OnClickListener {
    public final Function0 action;

    public final int handlerId;

    public FunctionClickListener(Function0 action, int handlerId) {
        this.handlerId = handlerId;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 goes to ButtonListTile, and any other id goes to LynkLoadingDialog's
        // secondary-button handler.
        switch (handlerId) {
            case 0: {
                ButtonListTile.invokeClickListener(action, view);
                return;
            }
            default: {
                LynkLoadingDialog.onSecondaryButtonClick(action, view);
                return;
            }
        }
    }
}
