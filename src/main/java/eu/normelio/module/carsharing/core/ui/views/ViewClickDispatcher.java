/*
 * Click listener that picks one of nine static handlers by handlerId and passes it the stored
 * target and the clicked view. Each case casts target to the type that handler takes, so the
 * target given to the constructor must match the id.
 */
package eu.normelio.module.carsharing.core.ui.views;

import android.view.View;

import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailFragment;
import eu.normelio.module.carsharing.features.borrow.PaymentSelectionDialog;
import eu.normelio.module.carsharing.features.splash.SplashActivity;
import eu.normelio.module.evreza.fragments.EmptyStateFragment;
import eu.normelio.module.journeycamera.CloudPromptFragment;
import eu.normelio.module.journeycamera.MediaFileDetailFragment;
import eu.normelio.module.lynkcotheme.LynkAppBar;
import eu.normelio.module.myvehicle.fragments.CarInfoFragment;

import kotlin.jvm.functions.Function0;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Usually a screen component, but for id 7 it must be a Function0.
     */
    public final Object target;

    public final int handlerId;

    public ViewClickDispatcher(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 7 have their own branch; any other value uses the default one.
        switch (handlerId) {
            case 0: {
                PaymentBreakdownDialog.onExitClick((PaymentBreakdownDialog) target, view);
                return;
            }
            case 1: {
                BookingDetailFragment.onCarNameClick((BookingDetailFragment) target, view);
                return;
            }
            case 2: {
                PaymentSelectionDialog.onExitClicked((PaymentSelectionDialog) target, view);
                return;
            }
            case 3: {
                SplashActivity.onCloseClicked((SplashActivity) target, view);
                return;
            }
            case 4: {
                EmptyStateFragment.onBuyKeyTagClick((EmptyStateFragment) target, view);
                return;
            }
            case 5: {
                CloudPromptFragment.onClearStorageButtonClick((CloudPromptFragment) target, view);
                return;
            }
            case 6: {
                MediaFileDetailFragment.handleClick((MediaFileDetailFragment) target, view);
                return;
            }
            case 7: {
                // Here target is a callback rather than a view owner, and it is handed to the app
                // bar's left-button handler.
                LynkAppBar.invokeLeftBtnClickListener((Function0) target, view);
                return;
            }
            // Every unlisted id, including negative ones, expects a CarInfoFragment target.
            default: {
                CarInfoFragment.onCarGuideClick((CarInfoFragment) target, view);
                return;
            }
        }
    }
}
