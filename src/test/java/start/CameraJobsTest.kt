package start

import android.graphics.Bitmap
import android.provider.MediaStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubbackend.CameraRoutes
import stubbackend.ShellRoutes
import stubbackend.StubBackend
import stubs.headunit.PhoneHotspot
import java.io.ByteArrayOutputStream

/** CAMERA's jobs from the app's start: the journey camera (My Pages), the car's head unit on the hotspot. */
class CameraJobsTest : JobTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** J1: the car sends a photo over the hotspot, Peer decrypts it and MediaRepository saves it; a second transfer is cut off. */
    @Test
    fun receivesMediaFromTheCar() {
        val photo = png()
        val car = PhoneHotspot.carJoins(app, mapOf("road1.png" to photo), cut = mapOf("road2.png" to photo), cutAfter = 100)
        try {
            start("steps/camera/j1.txt").assertShown("My pages journey camera", "Journey camera", "Transfer cancelled")
        } finally {
            car.interrupt()
        }
        assertEquals(listOf("road1.png", "road2.png"), PhoneHotspot.asked)
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns._ID), null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("road1.png", it.getString(0))
            val saved = app.contentResolver.openInputStream(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(1)))!!.use { s -> s.readBytes() }
            assertArrayEquals(photo, saved)
        }
    }

    /** J2: a saved photo opens from the gallery, is shared (the chooser leaves the app) and deleted once the system's confirmation says yes; the car's video (1 s) plays. */
    @Test
    fun viewsSharesAndDeletesMedia() {
        PhoneHotspot.phone(app, mapOf("road1.png" to png(), "road2.png" to png(), "trip1.mp4" to StartRunner().find("steps/camera/trip1.mp4").readBytes()))
        val runner = start("steps/camera/j2.txt")
        runner.assertShown("My pages journey camera", "Journey camera", "00:01")
        assertTrue(runner.intents.toString(), runner.intents.takeLast(2).let {
            "CHOOSER chooser of [android.intent.action.SEND type=image/*]" in it[0] && it[1].startsWith("android.provider.action.CONFIRM_DELETE_MEDIA")
        })
        assertEquals(listOf("road2.png"), names())
        assertTrue(runner.shown.any { "item_video_view" in it && "play_videos" !in it })
    }

    /** J3: with its flag on, the cloud's file is counted, downloaded (after the mobile-data question) into the gallery and leaves the cloud. */
    @Test
    fun downloadsCloudFilesBehindTheFlag() {
        val cloud = cloudWithTrip1()
        start("steps/camera/j3.txt").assertShown("1 file available in the cloud", "Download over mobile data?")
        assertEquals(emptyList<String>(), cloud.fileNames())
        assertEquals(listOf("trip1.png"), names())
    }

    /** J3 when the cloud refuses the download: the file stays in the cloud and no empty copy comes into the gallery. */
    @Test
    fun aRefusedCloudDownloadKeepsTheFileInTheCloud() {
        val cloud = cloudWithTrip1()
        StubBackend.refuseNext("GET", "/journey-camera/api/v1/files/trip1.png")
        start("steps/camera/j3.txt").assertShown("1 file available in the cloud", "Download over mobile data?")
        assertEquals(listOf("trip1.png"), cloud.fileNames())
        assertEquals(emptyList<String>(), names())
    }

    /** The cloud flag on, trip1.png in the cloud, the phone's media store ready. */
    private fun cloudWithTrip1() = StubBackend.part(CameraRoutes::class.java).cloud.also {
        StubBackend.part(ShellRoutes::class.java).setRemoteConfig("journey_camera_cloud_enabled", "true")
        it.upload("trip1.png", png())
        PhoneHotspot.phone(app)
    }

    private fun names(): List<String> = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
