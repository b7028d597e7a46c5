/*
 * Draws a vehicle's registration number onto a copy of a car bitmap. stamp first pastes a blank
 * day or night plate at a fixed pixel position. It then switches the canvas to a rotated and
 * stretched plate-local frame, shortens the text until it fits, and draws it centered with a gray
 * shadow beneath black text. Both paints live in the companion object and are shared by every
 * instance, and updateBounds measures with textPaint.
 */
package eu.normelio.module.shortcuts.fragments.items

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.R
import eu.normelio.module.shortcuts.ui.CarImageProvider

class StampRegistrationNumber(
    val resources: Resources
) {
    var debug = false
        private set

    private fun updateBounds(text: String, rect: Rect) {
        textPaint.getTextBounds(text, 0, text.length, rect)
    }

    fun stamp(carBitmap: Bitmap, info: ActiveVehiclesInfo): Bitmap {
        val drawableBg = if (CarImageProvider.isDaytime)
            R.drawable.blank_plate_day else R.drawable.blank_plate_night
        val bg = BitmapFactory.decodeResource(resources, drawableBg, ShortcutsCarouselItemFragment.noScaleOptions)

        // Works on a mutable copy because a Canvas can only draw into a mutable bitmap, and the
        // caller's bitmap is left as it was.
        val bc = carBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val c = Canvas(bc)

        if (debug) {
            val textDebugPaint = Paint().apply {
                color = 0xFFFFFF00.toInt()
                isAntiAlias = true
                strokeWidth = 5f
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
            }
            c.drawLines(
                floatArrayOf(875f,442f,875f,478f, 875f,478f, 990f,470f,
                    990f,470f,990f,437f, 990f,437f,875f,442f), textDebugPaint)
        }

        val offsetX = 849
        val offsetY = 428 // 442-14

        // Drawn before the matrix is set, so the plate itself is not rotated.
        c.drawBitmap(bg, offsetX.toFloat(), offsetY.toFloat(), null)

        // The pre-calls apply in reverse order. A point is first stretched 1.21 times vertically,
        // then rotated by -3.25 degrees, then moved so that local (0, 0) lands on (875, 442) of
        // the car bitmap.
        val m = Matrix()
        m.preTranslate(875f, 442f)
        m.preRotate(-3.25f)
        m.preScale(1f, 1.21f)
        c.matrix = m

        if (debug) {
            val textDebugPaint = Paint().apply {
                color = 0xFFFF0000.toInt()
                isAntiAlias = true
                strokeWidth = 5f
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
            }
            c.drawRect(0f, 0f, 115f, 28f, textDebugPaint)
        }

        val text = info.registrationNumber
        val r = Rect()
        updateBounds(text, r)
        var newTextW = text
        // Drop leading characters until the text fits on the plate
        while (r.width() > 110) {
            // Each pass drops one character plus any spaces it exposes. An empty string measures 0
            // wide, so the loop stops there.
            newTextW = newTextW.substring(1).trimStart()
            updateBounds(newTextW, r)
        }

        val renderedText = newTextW

        // Centers on x = 54 using integer halving, so a text 101 pixels wide gives 54 - 50 = 4.
        val xt = 54f - r.width() / 2
        val ydelta = 25f
        // dropshadow
        c.drawText(renderedText, xt + 1f, ydelta, textPaintBack)
        c.drawText(renderedText, xt + 2f, ydelta - 1f, textPaintBack)
        // actual text
        c.drawText(renderedText, xt, ydelta + 1f, textPaint)

        return bc
    }

    companion object {
        val fontSize = 30f
        val textPaint = Paint().apply {
            color = 0xFF000000.toInt()
            isAntiAlias = true
            textSize = fontSize
            isFakeBoldText = true
        }
        val textPaintBack = Paint().apply {
            color = 0xFF888888.toInt()
            isAntiAlias = true
            textSize = fontSize
        }
    }
}
