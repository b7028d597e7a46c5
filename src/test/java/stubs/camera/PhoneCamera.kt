/*
 * Stand-in for the phone's back camera and the display's surfaces that CameraX (camera-camera2)
 * reaches through Camera2 (Robolectric's camera service opens a camera and configures a session, but
 * its capture session takes requests without answering them, and a SurfaceView never gets a surface).
 * install() registers the back camera with Robolectric's ShadowCameraManager; the shadows below are
 * registered in src/test/resources/start/robolectric.properties:
 * - PhoneCameraSession: the capture session answers each request as the camera does: the capture
 *   starts, each JPEG image reader that the request targets gets the picture (a plain placeholder
 *   image: a dark block on a light ground, as a JPEG of the reader's size), and the capture
 *   completes with the frame's sensor timestamp; a repeating request gets its first frame.
 * - PhoneCameraImageReader: an image reader hands out the pictures the session put there before its
 *   own buffers (which Robolectric's native image reader cannot fill with JPEG bytes).
 * - PhoneDisplaySurfaceView: a SurfaceView's holder gets a surface of the size asked (setFixedSize) and
 *   its callbacks hear it created and changed, as the display's compositor does.
 */
package stubs.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.hardware.camera2.impl.CameraMetadataNative
import android.hardware.camera2.impl.PhysicalCaptureResultInfo
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowNativeImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong

object PhoneCamera {
    const val BACK_CAMERA_ID = "0"
    private val SIZE = Size(640, 480)
    /** The stream format of JPEG pictures, as the camera service lists its outputs. */
    private const val HAL_PIXEL_FORMAT_BLOB = 0x21

    /** The phone's back camera (sensor turned 90°, as phones mount it), registered with its camera service. */
    fun install(context: Context) {
        val manager = context.getSystemService(CameraManager::class.java)
        if (BACK_CAMERA_ID in manager.cameraIdList) return
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, SIZE.width, SIZE.height))
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
        shadow.set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(SIZE)
                .addOutputSize(HAL_PIXEL_FORMAT_BLOB, SIZE).addOutputSize(ImageFormat.YUV_420_888, SIZE).build()
        )
        Shadow.extract<ShadowCameraManager>(manager).addCamera(BACK_CAMERA_ID, characteristics)
    }

    /** The picture the camera takes: a plain placeholder image of [width] x [height], as a JPEG. */
    fun picture(width: Int, height: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.LTGRAY)
            drawRect(width * 0.2f, height * 0.35f, width * 0.8f, height * 0.7f, Paint().apply { color = Color.DKGRAY })
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }
}

@Implements(CameraCaptureSessionImpl::class, isInAndroidSdk = false)
class PhoneCameraSession : ShadowCameraCaptureSessionImpl() {
    @RealObject
    private lateinit var session: CameraCaptureSessionImpl

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int =
        shoot(listOf(request), callback, executor(handler))

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int =
        shoot(listOf(request), callback, executor)

    @Implementation
    override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int =
        shoot(listOf(request), callback, executor(handler))

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int =
        shoot(listOf(request), callback, executor)

    @Implementation
    fun captureBurst(requests: List<CaptureRequest>, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int =
        shoot(requests, callback, executor(handler))

    @Implementation
    fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int =
        shoot(requests, callback, executor)

    @Implementation
    fun stopRepeating() {
    }

    @Implementation
    fun abortCaptures() {
    }

    private fun executor(handler: Handler?): Executor = Executor { (handler ?: Handler(Looper.getMainLooper())).post(it) }

    /** Each request is a frame: it starts, its JPEG image readers get the picture, and it completes. */
    private fun shoot(requests: List<CaptureRequest>, callback: CameraCaptureSession.CaptureCallback?, executor: Executor): Int {
        val sequence = sequences.incrementAndGet().toInt()
        executor.execute {
            var frame = 0L
            for (request in requests) {
                frame = frames.incrementAndGet()
                val time = frame * FRAME_NANOS
                callback?.onCaptureStarted(session, request, time, frame)
                request.targets.forEach { PhoneCameraImageReader.expose(it, time) }
                val result = TotalCaptureResult(
                    PhoneCamera.BACK_CAMERA_ID, CameraMetadataNative(), request, sequence, frame, emptyList(), sequence, arrayOf<PhysicalCaptureResultInfo>()
                )
                // The result moves the metadata it is given into its own (natively); its values are set there.
                (RESULTS.get(result) as CameraMetadataNative).set(CaptureResult.SENSOR_TIMESTAMP, time)
                callback?.onCaptureCompleted(session, request, result)
            }
            callback?.onCaptureSequenceCompleted(session, sequence, frame)
        }
        return sequence
    }

    companion object {
        private const val FRAME_NANOS = 33_333_333L
        private val RESULTS = CaptureResult::class.java.getDeclaredField("mResults").apply { isAccessible = true }
        private val sequences = AtomicLong()
        private val frames = AtomicLong()
    }
}

@Implements(ImageReader::class, minSdk = 28, isInAndroidSdk = false, callNativeMethodsByDefault = true)
class PhoneCameraImageReader : ShadowNativeImageReader() {
    @RealObject
    private lateinit var reader: ImageReader
    private val pictures = ArrayDeque<Image>()

    @Implementation
    override fun getSurface(): Surface = super.getSurface().also { synchronized(readers) { readers[it] = WeakReference(reader) } }

    @Implementation
    fun acquireNextImage(): Image? = synchronized(pictures) { pictures.removeFirstOrNull() } ?: reflector(Reader::class.java, reader).acquireNextImage()

    @Implementation
    fun acquireLatestImage(): Image? = synchronized(pictures) { pictures.removeLastOrNull()?.also { pictures.clear() } }
        ?: reflector(Reader::class.java, reader).acquireLatestImage()

    @ForType(ImageReader::class)
    private interface Reader {
        @Direct
        fun acquireNextImage(): Image?

        @Direct
        fun acquireLatestImage(): Image?
    }

    companion object {
        private val readers = WeakHashMap<Surface, WeakReference<ImageReader>>()

        /** The sensor exposed the frame of [time] onto [surface]: a JPEG image reader's gets the picture, and its listener hears it. */
        fun expose(surface: Surface, time: Long) {
            val reader = synchronized(readers) { readers[surface]?.get() } ?: return
            if (reader.imageFormat != ImageFormat.JPEG) return
            val shadow = Shadow.extract<PhoneCameraImageReader>(reader)
            synchronized(shadow.pictures) { shadow.pictures.addLast(Jpeg(reader.width, reader.height, time, PhoneCamera.picture(reader.width, reader.height))) }
            ImageReader::class.java.getDeclaredMethod("postEventFromNative", Any::class.java).apply { isAccessible = true }
                .invoke(null, WeakReference(reader))
        }
    }

    /** A JPEG picture as the camera's image reader hands it on: one plane, the JPEG's bytes. */
    private class Jpeg(private val width: Int, private val height: Int, private val time: Long, bytes: ByteArray) : Image() {
        private val plane = object : Image.Plane() {
            private val buffer = ByteBuffer.wrap(bytes)
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = buffer
        }

        init {
            mIsImageValid = true
        }

        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Image.Plane> = arrayOf(plane)
        override fun getCropRect() = Rect(0, 0, width, height)
        override fun close() {
            mIsImageValid = false
        }
    }
}

@Implements(SurfaceView::class)
class PhoneDisplaySurfaceView : ShadowSurfaceView() {
    private val holder = Holder()

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    /** The compositor gives the view a surface of the size its holder asks for and tells the holder's callbacks. */
    private class Holder : FakeSurfaceHolder() {
        private var surface: ImageReader? = null

        override fun getSurface(): Surface? = surface?.surface

        override fun setFixedSize(width: Int, height: Int) {
            surface?.close()
            surface = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
            Handler(Looper.getMainLooper()).post {
                callbacks.forEach { it.surfaceCreated(this) }
                emitSurfaceChanged(PixelFormat.RGBA_8888, width, height)
            }
        }
    }
}
