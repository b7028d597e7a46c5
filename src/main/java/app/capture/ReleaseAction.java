/*
 * An RxJava Action that dispatches on a kind number to one of three static methods. It casts its
 * stored target to the parameter type each method takes: a File, a FaceDetectorImpl or a
 * UserConsentViewModel.
 */
package app.capture;

import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryImpl;
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorImpl;
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel;

import io.reactivex.rxjava3.functions.Action;

import java.io.File;

// Picks the action to run from the kind given at construction.
public final class ReleaseAction implements Action {

    public final int kind;
    public final Object target;

    public ReleaseAction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 are matched exactly, and any other kind reaches the UserConsentViewModel
        // call. A target that does not fit its kind fails with ClassCastException only when run is
        // called, not at construction.
        switch (kind) {
            case 0:
                ActiveVideoCaptureRepositoryImpl.e((File) target);
                break;
            case 1:
                FaceDetectorImpl.f((FaceDetectorImpl) target);
                break;
            default:
                UserConsentViewModel.o((UserConsentViewModel) target);
                break;
        }
    }
}
