/*
 * Packs three completion callbacks into one RxJava Action and picks one by an integer id fixed at
 * construction. Ids 0 and 1 each call a static callback on a specific owner type, and any other id
 * falls through to the default branch.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper;

import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter;
import com.ixsafen.android.sdk.capture.validation.BarcodeValidationSuspender;

import io.reactivex.rxjava3.functions.Action;

public final class DispatchingAction implements Action {
    public final int actionId;
    public final Object target;

    /**
     * The constructor takes the target first and the id second, which is the reverse of the field
     * order.
     */
    public DispatchingAction(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // actionId selects which owner's callback is run on the target
        switch (this.actionId) {
            case 0:
                DocumentCaptureComponentAutoCaptureHelper.onAutoCaptureCompleted((DocumentCaptureComponentAutoCaptureHelper) this.target);
                return;
            case 1:
                CapturePresenter.onCaptureActionCompleted((CapturePresenter) this.target);
                return;
            // Any id other than 0 or 1 lands here, so the target must then be a
            // BarcodeValidationSuspender or the cast throws ClassCastException.
            default:
                BarcodeValidationSuspender.onSuspensionCompleted((BarcodeValidationSuspender) this.target);
                return;
        }
    }
}
