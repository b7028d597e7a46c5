/*
 * update turns a snapshot into clamped percentages and a charging flag, then invalidates. onDraw
 * gives each shown level one row of the height, fuel first, and draws a track and the filled share
 * in that row. While charging, each draw changes the battery paint's alpha and schedules another
 * draw 100 ms later, so the pulse runs until update clears charging.
 */
package eu.normelio.module.myvehicle.fragments

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.carmodel.FuelAndBatteryFragmentUiSnapshot

/**
 * The fuel and battery gauge of the fuel and battery page: one bar per level, the battery bar only
 * for a plug-in hybrid, and the battery bar pulses while the car is charging.
 */
class FuelBatteryProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var fuelPercentage: Int? = null
        private set
    var batteryPercentage: Int? = null
        private set
    var charging = false
        private set

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val fuelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val batteryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.CYAN }
    private var pulse = 0

    fun update(carType: CarType?, snapshot: FuelAndBatteryFragmentUiSnapshot) {
        // A hidden level becomes null, and onDraw leaves its bar out. Clamping to 0..100 keeps the
        // fill inside the track.
        fuelPercentage = snapshot.fuel.percentage.takeUnless { snapshot.fuel.hidden }?.coerceIn(0, 100)
        batteryPercentage = snapshot.battery.percentage
            .takeUnless { snapshot.battery.hidden || carType != CarType.PHEV }?.coerceIn(0, 100)
        // Charging counts only when a battery bar is shown.
        charging = snapshot.charging && batteryPercentage != null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = listOfNotNull(fuelPercentage?.let { it to fuelPaint }, batteryPercentage?.let { it to batteryPaint })
        if (bars.isEmpty()) return
        val barHeight = height.toFloat() / bars.size
        bars.forEachIndexed { index, (percentage, paint) ->
            val top = index * barHeight + barHeight * 0.25f
            val bottom = top + barHeight * 0.5f
            canvas.drawRect(0f, top, width.toFloat(), bottom, trackPaint)
            canvas.drawRect(0f, top, width * percentage / 100f, bottom, paint)
        }
        if (charging) {
            // The alpha runs 155, 165, …, 245 and wraps every ten frames. It takes effect on the
            // next draw, because this frame's bars are already drawn.
            batteryPaint.alpha = 155 + (pulse * 10) % 100
            pulse++
            postInvalidateDelayed(100)
        } else {
            batteryPaint.alpha = 255
        }
    }
}
