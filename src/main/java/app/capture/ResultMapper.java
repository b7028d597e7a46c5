/*
 * An RxJava Function whose kind number, fixed at construction, decides how apply converts its
 * input. An upload response or a Throwable goes to a static method, and processing results are
 * wrapped in a new ImageObservableResult. It stores no target, so one instance can map any number
 * of inputs.
 */
package app.capture;

import com.ixsafen.android.sdk.capture.component.active.video.capture.data.remote.model.AVCUploadResponse;
import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryImpl;
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults;
import com.ixsafen.android.sdk.capture.ui.IxsafenPresenterInitializer;
import com.ixsafen.android.sdk.capture.ui.camera.rx.DocumentCaptureDelayTransformer;

import io.reactivex.rxjava3.functions.Function;

// Picks the mapping to apply from the kind given at construction.
public final class ResultMapper implements Function {

    public final int kind;

    public ResultMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        // Kind 0 expects an AVCUploadResponse and kind 1 a Throwable. Any other kind expects
        // DocumentProcessingResults, and an input of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ActiveVideoCaptureRepositoryImpl.a((AVCUploadResponse) input);
            case 1:
                return IxsafenPresenterInitializer.a((Throwable) input);
            default:
                return new DocumentCaptureDelayTransformer.DocumentCaptureResult.ImageObservableResult((DocumentProcessingResults) input);
        }
    }
}
