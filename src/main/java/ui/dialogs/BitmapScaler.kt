/*
 * Loads an image file scaled to fit inside a width by height box while keeping its aspect ratio. A
 * bounds-only pass gives the image size, from which the target size and a power-of-two sample size
 * are worked out. The subsampled pixels are then decoded and drawn through a scale matrix onto a
 * new ARGB_8888 bitmap of the target size. That bitmap goes through one more createBitmap before
 * it is returned, and null is returned when the file cannot be decoded or memory runs out.
 */
package ui.dialogs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import java.io.File

object BitmapScaler {

    @JvmStatic
    fun decodeScaled(file: File, width: Float, height: Float): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        var bmp = BitmapFactory.decodeFile(file.absolutePath, options)

        var outContentWidth: Int
        var outContentHeight: Int

        val actualHeight = options.outHeight.toFloat()
        val actualWidth = options.outWidth.toFloat()

        val imgRatio = actualWidth / actualHeight
        val maxRatio = width / height

        // Example: a 3000×4000 image in an 800×600 box has imgRatio 0.75, below maxRatio 1.33, so
        // the target is 450×600. Equal ratios take the box size as it is, and an image no larger
        // than the box keeps its own size.
        when {
            actualHeight > height || actualWidth > width -> when {
                imgRatio < maxRatio -> {
                    outContentWidth = (height / actualHeight * actualWidth).toInt()
                    outContentHeight = height.toInt()
                }

                imgRatio > maxRatio -> {
                    outContentHeight = (width / actualWidth * actualHeight).toInt()
                    outContentWidth = width.toInt()
                }

                else -> {
                    outContentHeight = height.toInt()
                    outContentWidth = width.toInt()
                }
            }

            else -> {
                outContentHeight = options.outHeight
                outContentWidth = options.outWidth
            }
        }


        var sampleSize = 1
        val height2 = options.outHeight
        val width2 = options.outWidth
        // An image already inside the target keeps sampleSize 1. Otherwise the sample doubles
        // while halving once more still leaves both sides at or above the target. For 3000×4000
        // against 450×600 it goes 1, 2, 4 and stops because 2000/4 = 500 is below 600, giving a
        // 750×1000 decode.
        if (height2 > outContentHeight || width2 > outContentWidth) {
            val halfHeight = height2 / 2
            val halfWidth = width2 / 2
            while (halfHeight / sampleSize >= outContentHeight && halfWidth / sampleSize >= outContentWidth) {
                sampleSize *= 2
            }
        }

        with(options) {
            inSampleSize = sampleSize
            inJustDecodeBounds = false

            if (bmp != null) {
                val width = outWidth / inSampleSize
                val height = outHeight / inSampleSize
                val byteCount = width * height * when (bmp!!.config) {
                    Bitmap.Config.ARGB_8888 -> 4
                    Bitmap.Config.RGB_565 -> 2
                    Bitmap.Config.ARGB_4444 -> 2
                    else -> 1
                }

                if (byteCount <= bmp!!.allocationByteCount) {
                    inMutable = true
                    inBitmap = bmp
                }
            }

            // A 16 KB scratch buffer for the decoder.
            inTempStorage = ByteArray(16 * 1024)
        }

        try {
            // After this full decode, options.outWidth and outHeight hold the subsampled size, and
            // the ratios below depend on it.
            bmp = BitmapFactory.decodeFile(file.absolutePath, options)
        } catch (exception: OutOfMemoryError) {
            // The bounds-only pass returned null, so after a caught OutOfMemoryError bmp is still
            // null and the method returns null.
            exception.printStackTrace()
        }
        // A missing or undecodable file also ends here with null.
        if (bmp == null) return null

        var scaledBitmap: Bitmap? = null
        try {
            scaledBitmap = Bitmap.createBitmap(outContentWidth, outContentHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
            // The decoded source is recycled before giving up, so it does not outlive the failed
            // call.
            bmp.recycle()
            return null
        }

        // For the 750×1000 decode and the 450×600 target both ratios are 0.6; drawing at (-150,
        // -200) and scaling about the centre (225, 300) maps the image exactly onto 0..450 by
        // 0..600.
        val ratioX = outContentWidth / options.outWidth.toFloat()
        val ratioY = outContentHeight / options.outHeight.toFloat()
        val middleX = outContentWidth / 2.0f
        val middleY = outContentHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)

        canvas.drawBitmap(bmp!!, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

        // The source is no longer needed once drawn, since the pixels now live in scaledBitmap.
        bmp.recycle()

        val matrix = Matrix()
        return Bitmap.createBitmap(
            scaledBitmap,
            0,
            0,
            scaledBitmap.width,
            scaledBitmap.height,
            matrix,
            true
        )
    }
}
