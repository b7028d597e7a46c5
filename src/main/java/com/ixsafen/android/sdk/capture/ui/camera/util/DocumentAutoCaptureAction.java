/*
 * Wraps DocumentAutoCaptureHelper.onAutoCaptureCompleted as an RxJava Action so it can be passed
 * where a completion callback is expected.
 */
package com.ixsafen.android.sdk.capture.ui.camera.util;

import io.reactivex.rxjava3.functions.Action;

public final class DocumentAutoCaptureAction implements Action {
    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        DocumentAutoCaptureHelper.onAutoCaptureCompleted();
    }
}
