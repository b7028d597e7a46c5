/*
 * Reads the TimeSpinner XML attributes for colors, stroke width and knob radius, and falls back to
 * resource defaults for any attribute that is not set. From these it builds four anti-aliased
 * Paints for the background circle, the arc and the knob fill and outline. The attribute array is
 * read once in init and recycled at the end. getArcPaint later changes the shared arcPaint in
 * place, so every holder of that Paint sees the newest gradient and width.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import eu.normelio.module.lynkcotheme.R
import kotlin.math.PI

@Suppress("StaticFieldLeak")
class TimeSpinnerStyle(context: Context, attrs: AttributeSet?) {
    private val myContext = context
    private val primaryColor: Int
    private val secondaryColor: Int
    private val backgroundColor: Int

    val strokeWidth: Float
    val knobRadius: Float

    val circlePaint = Paint()
    val arcPaint = Paint()
    val knobFillPaint = Paint()
    val knobStrokePaint = Paint()


    init {
        val defaultPrimaryColor = ContextCompat.getColor(context, R.color.turquoise)
        val defaultSecondaryColor = ContextCompat.getColor(context, R.color.white)
        val defaultBackgroundColor = ContextCompat.getColor(context, eu.normelio.module.carsharing.R.color.colorSpinnerBackground)
        val defaultStrokeWidth = context.resources.getDimension(eu.normelio.module.carsharing.R.dimen.time_spinner_circle_stroke_width)
        val defaultKnobRadius = context.resources.getDimension(eu.normelio.module.carsharing.R.dimen.time_spinner_knob_radius)

        var typedArray = context.obtainStyledAttributes(attrs, eu.normelio.module.carsharing.R.styleable.TimeSpinner, 0, 0)
        // Each value is the XML attribute when present and the default resource value otherwise.
        primaryColor = typedArray?.getColor(eu.normelio.module.carsharing.R.styleable.TimeSpinner_primaryColor, defaultPrimaryColor) ?: defaultPrimaryColor
        secondaryColor = typedArray?.getColor(eu.normelio.module.carsharing.R.styleable.TimeSpinner_secondaryColor, defaultSecondaryColor) ?: defaultSecondaryColor
        backgroundColor = typedArray?.getColor(eu.normelio.module.carsharing.R.styleable.TimeSpinner_backgroundColor, defaultBackgroundColor) ?: defaultBackgroundColor
        strokeWidth = typedArray?.getDimension(eu.normelio.module.carsharing.R.styleable.TimeSpinner_circleStrokeWidth, defaultStrokeWidth) ?: defaultStrokeWidth
        knobRadius = typedArray?.getDimension(eu.normelio.module.carsharing.R.styleable.TimeSpinner_knobRadius, defaultKnobRadius) ?: defaultKnobRadius

        circlePaint.color = backgroundColor
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = strokeWidth
        circlePaint.isAntiAlias = true

        arcPaint.color = primaryColor
        arcPaint.style = Paint.Style.STROKE
        // The arc is drawn 1.5 times as thick as the circle, so a 4px circle stroke gives a 6px
        // arc, until getArcPaint sets a fixed 4px width.
        arcPaint.strokeWidth = strokeWidth * 1.5f
        arcPaint.isAntiAlias = true

        // Both knob paints take the turquoise theme color directly, not primaryColor, so the
        // primaryColor attribute does not change the knob.
        knobFillPaint.color = ContextCompat.getColor(context, R.color.turquoise)
        knobFillPaint.style = Paint.Style.FILL
        knobFillPaint.isAntiAlias = true

        knobStrokePaint.color = ContextCompat.getColor(context, R.color.turquoise)
        knobStrokePaint.style = Paint.Style.STROKE
        knobStrokePaint.strokeWidth = strokeWidth
        knobStrokePaint.isAntiAlias = true

        // Recycled only after every attribute above has been read, because the array must not be
        // used once it is recycled.
        typedArray?.recycle()
    }

    /**
     * Returns the shared arcPaint with a new gradient. The gradient runs horizontally from
     * turquoise at x=0 to the background color at x=measuredHeight and is then turned around the
     * view's center to follow the knob.
     */
    fun getArcPaint(measuredWidth: Float, measuredHeight: Float, knobAngle: Float): Paint {
        val gradient = LinearGradient(
            0f, 0f, measuredHeight, 0f,
            intArrayOf(ContextCompat.getColor(myContext, R.color.turquoise),
                backgroundColor),
            floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )

        val gradientMatrix = Matrix()
        // Turns knobAngle from radians into degrees, minus 180. For example, knobAngle=PI gives 0°
        // (no rotation) and knobAngle=PI/2 gives -90°.
        gradientMatrix.preRotate (knobAngle / PI.toFloat() * 180f - 180f, measuredWidth/2, measuredHeight/2)
        gradient.setLocalMatrix(gradientMatrix)
        arcPaint.shader = gradient
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = 4f
        return arcPaint
    }
}
