/*
 * Stand-in for the device's front camera in the capture SDK's active video capture (Camera2 has no
 * camera under Robolectric): the phone's camera service gets a front camera (Robolectric's
 * ShadowCameraManager), and each preview frame is a plain placeholder image, a light upright oval
 * (the face) on a dark background where the capture oval lies, handed as a YUV_420_888 image to the
 * face detector whenever it is ready, as the camera's image reader does. The person in front of it
 * turns the head TURN_DEGREES to one side TURN_AFTER_MILLIS into a recording, as the head turn guide
 * asks. A recording keeps the frames shown meanwhile and is written, when it stops, as an
 * uncompressed greyscale video (YUV4MPEG2).
 */
package stubs.camera

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.IxsafenCameraController
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetector
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin

internal class PlaceholderVideoCamera(
    private val context: Context,
    private val faceDetector: FaceDetector,
) : IxsafenCameraController {

    private val handler = Handler(Looper.getMainLooper())
    private var preview: View? = null
    private var oval: (Float, Float) -> RectF = { _, _ -> RectF() }

    @Volatile
    private var headAngle = 0f
    private var turn: Disposable? = null
    private var recording = false
    private val recorded = ArrayList<ByteArray>()
    private var frameWidth = 0
    private var frameHeight = 0

    /** The last recording, once it stopped. */
    var videoFile: File? = null
        private set

    private val frames = object : Runnable {
        override fun run() {
            val view = preview ?: return
            if (view.width > 0 && view.height > 0) {
                val luma = frame(view.width / SCALE, view.height / SCALE, oval(view.width.toFloat(), view.height.toFloat()))
                if (recording) recorded += luma
                if (faceDetector.isReady()) faceDetector.process(LumaImage(frameWidth, frameHeight, luma))
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    /** Frames of [preview]'s size from now on, the face where [oval] (in preview pixels) lies. */
    fun startPreview(preview: View, oval: (Float, Float) -> RectF) {
        this.preview = preview
        this.oval = oval
        handler.removeCallbacks(frames)
        handler.post(frames)
    }

    private fun frame(width: Int, height: Int, window: RectF): ByteArray {
        frameWidth = width.coerceAtLeast(1)
        frameHeight = height.coerceAtLeast(1)
        val luma = ByteArray(frameWidth * frameHeight) { BACKGROUND }
        val cx = window.centerX() / SCALE
        val cy = window.centerY() / SCALE
        val a = window.width() / SCALE * FACE_RATIO / 2
        val b = window.height() / SCALE * FACE_RATIO / 2
        val angle = Math.toRadians(headAngle.toDouble())
        val c = cos(angle).toFloat()
        val s = sin(angle).toFloat()
        for (y in 0 until frameHeight) for (x in 0 until frameWidth) {
            val dx = x - cx
            val dy = y - cy
            // The point in the face's own axes, the face's top leaning right by headAngle.
            val u = dx * c + dy * s
            val v = -dx * s + dy * c
            if ((u * u) / (a * a) + (v * v) / (b * b) <= 1f) luma[y * frameWidth + x] = FACE
        }
        return luma
    }

    override fun startRecording() {
        recorded.clear()
        videoFile = null
        recording = true
        turn?.dispose()
        turn = Schedulers.computation().scheduleDirect({ headAngle = TURN_DEGREES }, TURN_AFTER_MILLIS, TimeUnit.MILLISECONDS)
    }

    override fun stopRecording() {
        turn?.dispose()
        headAngle = 0f
        if (!recording) return
        recording = false
        val file = File(context.cacheDir, "IXSAFEN_AVC_VID_${System.currentTimeMillis()}.y4m")
        file.outputStream().buffered().use { out ->
            out.write("YUV4MPEG2 W$frameWidth H$frameHeight F${1000 / FRAME_INTERVAL_MS}:1 Ip A1:1 Cmono\n".toByteArray())
            recorded.forEach { out.write("FRAME\n".toByteArray()); out.write(it) }
        }
        recorded.clear()
        videoFile = file
    }

    override fun reset() {
        stopRecording()
        videoFile?.delete()
        videoFile = null
    }

    override fun onStop() {
        handler.removeCallbacks(frames)
    }

    override fun onDestroy() {
        onStop()
        turn?.dispose()
        preview = null
    }

    /** A frame as the camera's image reader hands it on: YUV_420_888, its chroma planes grey. */
    private class LumaImage(private val width: Int, private val height: Int, luma: ByteArray) : Image() {
        private val planes = arrayOf<Image.Plane>(
            LumaPlane(ByteBuffer.wrap(luma), width),
            LumaPlane(ByteBuffer.wrap(ByteArray((width / 2) * (height / 2)) { GREY }), width / 2),
            LumaPlane(ByteBuffer.wrap(ByteArray((width / 2) * (height / 2)) { GREY }), width / 2),
        )
        private val timestamp = System.nanoTime()

        init {
            mIsImageValid = true
        }

        override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getTimestamp() = timestamp
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Image.Plane> = planes.copyOf()
        override fun getCropRect() = Rect(0, 0, width, height)
        override fun close() {
            mIsImageValid = false
        }
    }

    private class LumaPlane(private val buffer: ByteBuffer, private val rowStride: Int) : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer
    }

    companion object {
        const val FRONT_CAMERA_ID = "1"
        const val TURN_AFTER_MILLIS = 2_000L
        const val TURN_DEGREES = 22f
        private const val FRAME_INTERVAL_MS = 100L
        private const val SCALE = 4
        private const val FACE_RATIO = 0.8f
        private const val BACKGROUND: Byte = 40
        private const val FACE: Byte = -76 // 180 unsigned
        private const val GREY: Byte = -128 // 128 unsigned

        /**
         * The phone's front camera, registered once with its camera service (sensor upright), on
         * Robolectric's camera shadows (the host's, reached by name: the app is not built against them).
         */
        fun install(context: Context) {
            val manager = context.getSystemService(CameraManager::class.java)
            if (FRONT_CAMERA_ID in manager.cameraIdList) return
            val characteristics = Class.forName("org.robolectric.shadows.ShadowCameraCharacteristics")
                .getMethod("newCameraCharacteristics").invoke(null) as CameraCharacteristics
            val set = Class.forName("org.robolectric.shadows.ShadowCameraCharacteristics")
                .getMethod("set", CameraCharacteristics.Key::class.java, Any::class.java)
            set.invoke(shadow(characteristics), CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set.invoke(shadow(characteristics), CameraCharacteristics.SENSOR_ORIENTATION, 0)
            Class.forName("org.robolectric.shadows.ShadowCameraManager")
                .getMethod("addCamera", String::class.java, CameraCharacteristics::class.java)
                .invoke(shadow(manager), FRONT_CAMERA_ID, characteristics)
        }

        private fun shadow(instance: Any): Any =
            Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, instance)
    }
}
