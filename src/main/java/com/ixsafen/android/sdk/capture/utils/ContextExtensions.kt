package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.DimenRes

/** A dimension resource in pixels, unrounded. */
fun dimen(context: Context, @DimenRes dimenResId: Int): Float = context.resources.getDimension(dimenResId)

/** The short vibration that confirms a successful capture. */
fun vibrateForSuccess(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(SUCCESS_VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
}

private const val SUCCESS_VIBRATION_MS = 100L

/** A drawable resource (vector or bitmap) of this context's theme. */
fun Context.getVectorDrawable(@androidx.annotation.DrawableRes drawableResId: Int): android.graphics.drawable.Drawable? =
    androidx.appcompat.content.res.AppCompatResources.getDrawable(this, drawableResId)
