/*
 * Adapts three static callbacks to one RxJava Function. The constructor fixes a selector, a
 * receiver object and an extra argument. apply then casts the receiver, the argument and the
 * incoming value to the types the chosen callback expects, and returns that callback's result
 * unchanged. Callers must pair kind with matching target and argCell types, or the casts throw
 * ClassCastException at emission time.
 */
package app.capture.callbacks

import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.model.ActiveVideoCaptureResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.UploadActiveVideoCaptureUseCase
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.validation.OnDeviceValidationType
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

/** One Rx function shared by three capture callbacks; [kind] picks which one runs. */
class DispatchingFunction(
    val kind: Int,
    private val target: Any,
    private val argCell: Any
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        // Only 0 and 1 are matched explicitly; any other kind, negatives included, falls to the
        // DocumentAutoCaptureHelper branch rather than being rejected.
        return when (kind) {
            0 -> UploadActiveVideoCaptureUseCase.a(target as UploadActiveVideoCaptureUseCase, argCell as Ref.ObjectRef<*>, value as ActiveVideoCaptureResult)
            1 -> ActiveVideoCaptureViewModelImpl.f(target as ActiveVideoCaptureViewModelImpl, argCell as IxsafenRectF, value as FaceDetectorResult.FaceDetected)
            else -> DocumentAutoCaptureHelper.c(target as DocumentAutoCaptureHelper, argCell as Array<OnDeviceValidationType>, value as Array<Any?>)
        }
    }
}
