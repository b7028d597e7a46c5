package com.ixsafen.android.sdk.capture.ui.camera

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/**
 * The capture SDK's row of buttons under a captured image (confirm, retake, ...) as far as the
 * app's click dispatchers reach it: each button's click goes to [listener] with the clicked view,
 * whose id tells the buttons apart.
 */
class ConfirmationStepButtons(context: Context) : LinearLayout(context) {

    fun interface Listener {
        fun onButtonClick(view: View)
    }

    var listener: Listener? = null

    companion object {
        @JvmStatic fun b(buttons: ConfirmationStepButtons, view: View) = buttons.listener?.onButtonClick(view)
        @JvmStatic fun c(buttons: ConfirmationStepButtons, view: View) = buttons.listener?.onButtonClick(view)
        @JvmStatic fun e(buttons: ConfirmationStepButtons, view: View) = buttons.listener?.onButtonClick(view)
        @JvmStatic fun g(buttons: ConfirmationStepButtons, view: View) = buttons.listener?.onButtonClick(view)
        @JvmStatic fun h(buttons: ConfirmationStepButtons, view: View) = buttons.listener?.onButtonClick(view)
        @JvmStatic fun i(buttons: ConfirmationStepButtons, view: View) = buttons.listener?.onButtonClick(view)
    }
}
