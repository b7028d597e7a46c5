package com.ixsafen.android.sdk.capture.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows which step of the capture flow the user is on, as "step / total". */
class FlowStepsIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setStep(stepNumber: Int, totalSteps: Int) {
        text = "$stepNumber / $totalSteps"
    }
}
