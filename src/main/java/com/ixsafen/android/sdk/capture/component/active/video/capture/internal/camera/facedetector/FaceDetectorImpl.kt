/*
 * Runs ML Kit face detection on camera frames one at a time and publishes each outcome as a
 * `FaceDetectorResult`. `process` pushes frames into a subject; the shared `resultObservable`
 * moves them to the computation scheduler and turns each into a `detect` Single. The atomic ready
 * flag is the throttle the image reader polls: `detect` clears it when work starts, and
 * `emitOnSuccess` sets it again once a result goes out. Subscribing to the results sets the flag,
 * and disposing clears it. Only the first face found is reported, with its box mirrored
 * horizontally inside the frame's portrait crop rectangle.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import android.graphics.Matrix
import android.graphics.RectF
import android.media.Image
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util.CameraRotationUtil
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util.SmartSize
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util.toRectF
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF.Companion.toIxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uses ML Kit Vision to detect faces.
 */
internal class FaceDetectorImpl(
    rotationUtil: CameraRotationUtil,
    schedulersProvider: SchedulersProvider
) : FaceDetector {

    /**
     * Read once at construction; every frame is tagged with this rotation so ML Kit sees it
     * upright.
     */
    private val rotation: Int = rotationUtil.getRelativeRotation()
    /**
     * Fast mode with landmarks, classification and contours off: only the bounding box and head
     * angles are produced.
     */
    private val detector: com.google.mlkit.vision.face.FaceDetector by lazy {
        FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                .build()
        )
    }

    private val imageSubject = PublishSubject.create<Image>()
    /**
     * `share` keeps a single upstream chain however many subscribers there are.
     */
    override val resultObservable: Observable<FaceDetectorResult> = imageSubject
        .observeOn(schedulersProvider.computation)
        .flatMapSingle { image ->
            detect(image)
        }
        .share()
        .doOnDispose {
            isReadyAtomic.set(false)
        }
        .doOnSubscribe {
            isReadyAtomic.set(true)
        }

    /**
     * Atomic because the reader's callback thread reads it while ML Kit callbacks and the Rx chain
     * write it.
     */
    private val isReadyAtomic = AtomicBoolean(true)
    override fun isReady(): Boolean = isReadyAtomic.get()

    override fun process(image: Image) {
        imageSubject.onNext(image)
    }

    override fun close() {
        detector.close()
    }

    /**
     * Readiness is cleared right away, before the Single is subscribed, so the reader stops
     * handing over frames.
     */
    @Synchronized
    private fun detect(image: Image): Single<FaceDetectorResult> {
        isReadyAtomic.set(false)
        return Single.create { emitter ->
            val input = InputImage.fromMediaImage(image, rotation)
            // The face box is mapped into this rectangle, and it is also reported as the result's
            // `inputRect`.
            val inputRect = SmartSize(image.cropRect).portrait.toRectF()
            if (!emitter.isDisposed) {
                detector
                    .process(input)
                    .addOnSuccessListener { handleOnSuccess(it, inputRect, emitter) }
                    .addOnFailureListener {
                        // A failure is emitted as an `Error` value, not an Rx error, because an
                        // error inside `flatMapSingle` would end the whole result stream.
                        emitOnSuccess(emitter, FaceDetectorResult.Error(it.message.orEmpty()))
                    }
                    .addOnCompleteListener {
                        // Runs after either success or failure, so the frame is closed exactly
                        // once after detection.
                        image.close()
                    }
            } else {
                image.close()
            }
        }
    }

    private fun handleOnSuccess(
        faces: List<Face>,
        inputImageRect: RectF,
        emitter: SingleEmitter<FaceDetectorResult>
    ) {
        if (faces.isNotEmpty()) {
            // Only the first face counts. Its box is mirrored, for example left 100 and right 200
            // in a 480-wide rect become left 280 and right 380.
            val faceRect = invertXCoordinate(inputImageRect, RectF(faces.first().boundingBox))
            emitOnSuccess(
                emitter,
                FaceDetectorResult.FaceDetected(
                    inputRect = inputImageRect.toIxsafenRectF(),
                    faceRect = faceRect.toIxsafenRectF(),
                    faceAngle = faces.first().headEulerAngleZ
                )
            )
        } else {
            emitOnSuccess(emitter, FaceDetectorResult.FaceNotDetected)
        }
    }

    private fun emitOnSuccess(emitter: SingleEmitter<FaceDetectorResult>, data: FaceDetectorResult) {
        if (!emitter.isDisposed) {
            emitter.onSuccess(data)
            // Readiness comes back only after a live emitter gets its result.
            isReadyAtomic.set(true)
        }
    }

    // Mirrors the face rectangle horizontally within the input rectangle
    private fun invertXCoordinate(inputRect: RectF, faceRect: RectF): RectF {
        // Scaling x by -1 and then shifting by the width gives x' = width - x; `mapRect` writes
        // the result into `faceRect` in place and keeps left ≤ right.
        Matrix().apply {
            setScale(-1.0f, 1.0f)
            postTranslate(inputRect.width(), 0.0f)
            mapRect(faceRect)
        }
        return faceRect
    }

    companion object {
        /** A failed detection: as in [detect], the failure goes on as an Error value. */
        @JvmStatic
        fun onDetectionFailure(detector: FaceDetectorImpl, emitter: SingleEmitter<*>, e: Exception) {
            @Suppress("UNCHECKED_CAST")
            detector.emitOnSuccess(emitter as SingleEmitter<FaceDetectorResult>, FaceDetectorResult.Error(e.message.orEmpty()))
        }

        /** One detection's subscription: the emitter gets the result of [detect] for [image]. */
        @JvmStatic
        fun subscribeDetection(image: Image, detector: FaceDetectorImpl, emitter: SingleEmitter<Any>) {
            // The inner subscription is tied to the outer emitter, so disposing the emitter
            // cancels that detection.
            emitter.setDisposable(detector.detect(image).subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) }))
        }
    }
}
