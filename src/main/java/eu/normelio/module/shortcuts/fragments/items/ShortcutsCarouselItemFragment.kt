/*
 * Shows one vehicle's car picture as a carousel page. The vehicle travels in the fragment
 * arguments. Each layout change of the image view calls updateCarImage, which picks a drawable
 * from the body color and car type and decodes it without density scaling. When the configuration
 * enables it, StampRegistrationNumber draws the plate text onto the image, and applyMatrix then
 * fits the result to the view's height and pins it to the right edge. updateCarImage sets
 * currentDrawableId before isImageUnknown reads it, so that order matters.
 */
package eu.normelio.module.shortcuts.fragments.items

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import org.koin.android.ext.android.inject
import androidx.fragment.app.Fragment

import app.core.ConfigValue
import app.di.KoinProvider

import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.CarBodyColor
import eu.normelio.module.myvehicle.MyCarFeatures
import eu.normelio.module.myvehicle.R
import eu.normelio.module.shortcuts.ui.CarImageProvider

class ShortcutsCarouselItemFragment : Fragment(R.layout.item_shortcuts_car), KoinProvider {
    // Kept in the arguments, so a page the framework rebuilds after a rotation still has it.
    val info: ActiveVehiclesInfo get() = requireArguments().getSerializable(ARG_INFO) as ActiveVehiclesInfo
    /**
     * Built on first use and then reused by this instance. It is null unless the
     * stampRegistrationNumber config value equals BooleanValue(true), and while it is null,
     * updateCarImage shows the image unstamped.
     */
    val stampRegistrationNumber: StampRegistrationNumber? by lazy {
        val myCarFeatures: MyCarFeatures by inject()
        val shouldStampPlate = (myCarFeatures.stampRegistrationNumber.value == ConfigValue.BooleanValue(true))
        if (shouldStampPlate) StampRegistrationNumber(resources) else null
    }

    var currentDrawableId: Int? = null
    /**
     * True for the placeholder or before any image has been chosen, so no plate is ever stamped on
     * those.
     */
    private fun isImageUnknown() =
        currentDrawableId == null ||
                currentDrawableId == R.drawable.placeholder_no_car

    private fun applyMatrix(yv: AppCompatImageView, drawable: Drawable) {
        val dw = yv.width.toFloat()
        val dh = yv.height.toFloat()
        val oh = drawable.intrinsicHeight
        val ow = drawable.intrinsicWidth

        // Scales by height only. A 300x200 view with a 400x100 drawable gives sy = 2 and an image
        // 800 pixels wide, translated by 300 - 800 = -500, so the left part is cut off and the
        // right edges meet.
        val sy = dh / oh

        val matrix = Matrix()
        matrix.postScale(sy, sy)
        matrix.postTranslate(dw - ow * sy, 0f) // align to right

        yv.imageMatrix = matrix
        yv.setImageDrawable(drawable)
    }

    private fun updateCarImage(info: ActiveVehiclesInfo) {
        // A missing color falls back to BLACK, and only UNKNOWN picks the placeholder.
        val carBodyColor = info.carBodyColor ?: CarBodyColor.BLACK
        val drawable = if (carBodyColor == CarBodyColor.UNKNOWN) {
            R.drawable.placeholder_no_car
        } else {
            CarImageProvider.provide(carBodyColor, info.carType)
        }
        currentDrawableId = drawable
        // Decoding unscaled keeps the bitmap at its resource pixel size, so the fixed coordinates
        // the stamp uses land on the same pixels on any screen density.
        val orig = BitmapFactory.decodeResource(resources, drawable, noScaleOptions)
        val stamped = if (isImageUnknown()) {
            orig
        } else {
            stampRegistrationNumber?.stamp(orig, info) ?: orig
        }
        val view: AppCompatImageView = this.view!!.findViewById(R.id.shortcutsCarItemImage)
        val resultDrawable = BitmapDrawable(resources, stamped)
        applyMatrix(view, resultDrawable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image is rebuilt on every layout change because applyMatrix needs the view's
        // measured size. info comes from the arguments that create sets.
        this.view!!.findViewById<AppCompatImageView>(R.id.shortcutsCarItemImage).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateCarImage(info)
        }
    }

    companion object {
        val noScaleOptions = BitmapFactory.Options().apply {
            inScaled = false
        }

        private const val ARG_INFO = "info"

        fun create(info: ActiveVehiclesInfo): ShortcutsCarouselItemFragment =
            ShortcutsCarouselItemFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_INFO, info) }
            }
    }
}
