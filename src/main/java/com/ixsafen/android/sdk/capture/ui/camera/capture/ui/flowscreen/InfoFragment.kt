/*
 * Shows one info step: once its view exists, it fills the icon, text and both button labels from
 * the ScreenConfig.Info in its arguments and wires the confirm and discard buttons. A tap passes
 * the step id from the arguments to the listener given through setInfoActionListener; newInstance
 * is what puts both the id and the config there.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.Button
import java.lang.ref.WeakReference

internal class InfoFragment : FlowFragment() {

    /**
     * Held weakly, so this fragment does not keep the listener alive; once it is collected, taps
     * do nothing.
     */
    private var infoActionListener: WeakReference<InfoStepActionListener>? = null

    override val layoutId: Int
        @LayoutRes
        get() = R.layout.ixsafen_fragment_flow_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a config, the views keep their layout defaults, but the click handlers below are
        // still set.
        arguments?.getParcelable<ScreenConfig.Info>(KEY_SCREEN_CONFIG)?.let { screenConfig ->
            requireView().findViewById<ImageView>(R.id.checkIcon).setImageResource(screenConfig.iconResId)
            requireView().findViewById<TextView>(R.id.infoText).setText(screenConfig.infoStringResId)
            requireView().findViewById<Button>(R.id.btnConfirm).setText(getString(screenConfig.confirmButtonResId))
            requireView().findViewById<Button>(R.id.btnDiscard).setText(getString(screenConfig.discardButtonResId))
        }
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener { onConfirmClicked() }
        requireView().findViewById<Button>(R.id.btnDiscard).setOnClickListener { onDiscardClicked() }
    }

    fun setInfoActionListener(infoListener: InfoStepActionListener) {
        this.infoActionListener = WeakReference<InfoStepActionListener>(infoListener)
    }

    private fun onDiscardClicked() {
        // The step id is read only when a listener is present, and then it must be in the
        // arguments or the !! throws.
        infoActionListener?.get()?.onInfoStepDiscardAction(arguments?.getString(KEY_FLOW_STEP_ID)!!)
    }

    private fun onConfirmClicked() {
        infoActionListener?.get()?.onInfoStepConfirmAction(arguments?.getString(KEY_FLOW_STEP_ID)!!)
    }

    internal companion object {
        /** A tap on one of the two buttons: confirm or discard, as the button is. */
        @JvmStatic
        fun onButtonClicked(fragment: InfoFragment, view: View) {
            // Any view other than the discard button counts as confirm.
            if (view.id == R.id.btnDiscard) fragment.onDiscardClicked() else fragment.onConfirmClicked()
        }

        fun newInstance(stepTag: String, config: ScreenConfig.Info): InfoFragment = InfoFragment().apply {
            arguments = newBundle(stepTag, config)
        }
    }
}
