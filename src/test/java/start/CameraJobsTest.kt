package start

import android.graphics.Bitmap
import android.provider.MediaStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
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

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
