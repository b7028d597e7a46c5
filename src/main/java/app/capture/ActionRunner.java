/*
 * An RxJava Action that holds one target object and a kind number. On run it casts the target to
 * the type that kind requires and passes it to a static method, so the target and kind must be
 * paired correctly at construction.
 */
package app.capture;

import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryImpl;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.AvcTimer;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function0;

// Picks the action to run from the kind given at construction.
public final class ActionRunner implements Action {

    public final int kind;
    public final Object target;

    public ActionRunner(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 selects the repository call. Every other value, negative ones included, falls to
        // the timer call. A target of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                ActiveVideoCaptureRepositoryImpl.c((ActiveVideoCaptureRepositoryImpl) target);
                break;
            default:
                AvcTimer.a((Function0) target);
                break;
        }
    }
}
