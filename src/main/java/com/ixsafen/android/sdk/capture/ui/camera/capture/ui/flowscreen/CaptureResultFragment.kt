/*
 * Plays back a captured video named by a ScreenConfig.Result and offers confirm and dismiss
 * buttons. Either choice is reported, with the step id from the arguments, to a weakly held
 * ResultStepActionListener. On each resume, the file at mediaUri is played if it exists.
 * Otherwise, and also on any player error, the confirm button is disabled and a non-cancelable
 * dialog appears whose only button counts as a discard. The player is stopped on pause and
 * released when the view is destroyed, and any dialog is dismissed in onDestroy.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.Button
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerListener
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView
import java.io.File
import java.lang.ref.WeakReference

internal class CaptureResultFragment : FlowFragment(), ScalableVideoPlayerListener {

    private lateinit var screenConfig: ScreenConfig.Result

    private var resultActionListener: WeakReference<ResultStepActionListener>? = null

    private var alertDialog: AlertDialog? = null

    override val layoutId: Int get() = R.layout.ixsafen_fragment_flow_capture_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before the config is read, so injected members are ready for the rest of
        // the lifecycle.
        SdkController.getInstance().getSdkComponent().inject(this)

        // If no config is found the lateinit field stays unset, and onViewCreated throws when it
        // reads the button labels.
        getScreenConfig<ScreenConfig.Result>()?.let {
            screenConfig = it
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val confirmButton = view.findViewById<Button>(R.id.btnFirstAction)
        confirmButton.text = getString(screenConfig.confirmButtonResId)

        val dismissButton = view.findViewById<Button>(R.id.btnSecondAction)
        dismissButton.text = getString(screenConfig.dismissButtonResId)

        confirmButton.setOnClickListener { onConfirmClicked(it) }
        dismissButton.setOnClickListener { onDiscardClicked(it) }
    }

    override fun onResume() {
        super.onResume()

        val mediaPath = screenConfig.mediaUri
        // mediaUri is used as a file system path, and its existence is checked again on every
        // resume.
        if (File(mediaPath).exists()) {
            view!!.findViewById<ScalableVideoPlayerView>(R.id.videoPreview).apply {
                // Setting the listener routes player errors to onVideoError, which shows the same
                // dialog as a missing file.
                setListener(this@CaptureResultFragment)
                initPlayer(screenConfig.mediaUri)
                setMirrorVideo(false)
            }
        } else {
            onVideoNotFound()
        }
    }

    override fun onDestroyView() {
        // The player is released before super.onDestroyView, while the view is still reachable.
        view!!.findViewById<ScalableVideoPlayerView>(R.id.videoPreview).release()
        super.onDestroyView()
    }

    override fun onPause() {
        view!!.findViewById<ScalableVideoPlayerView>(R.id.videoPreview).stop()
        super.onPause()
    }

    override fun onDestroy() {
        resultActionListener?.clear()
        alertDialog?.dismiss()
        super.onDestroy()
    }

    private fun onVideoNotFound() {
        // This can run from both onResume and onVideoError, so an earlier dialog is dismissed
        // first to keep only one on screen.
        alertDialog?.dismiss()

        val button = view?.findViewById<Button>(R.id.btnFirstAction)
        button!!.isEnabled = false

        // Because the dialog cannot be cancelled, its single button is the way out, and that
        // button reports a discard.
        alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.ixsafen_video_confirmation_error_no_video))
            .setCancelable(false)
            .setPositiveButton(
                R.string.ixsafen_video_confirmation_button_secondary
            ) { dialog, which -> onNoVideoDialogButtonClicked(dialog, which) }
            .create()

        alertDialog?.show()
    }

    /**
     * Start, pause and finish events need no handling here; only onVideoError acts.
     */
    override fun onVideoStarted() {}

    override fun onVideoPaused() {}

    override fun onVideoFinished() {}

    override fun onVideoError() {
        onVideoNotFound()
    }

    private fun onConfirmClicked(view: View) {
        // If no listener was set or it has been collected, the tap does nothing. The step id
        // assertion throws only when a listener exists and the arguments lack the id.
        resultActionListener?.get()?.also { listener ->
            val stepId = arguments?.getString("KEY_FLOW_STEP_ID")!!
            listener.onResultStepConfirmAction(stepId)
        }
    }

    private fun onDiscardClicked(view: View) {
        resultActionListener?.get()?.also { listener ->
            val stepId = arguments?.getString("KEY_FLOW_STEP_ID")!!
            listener.onResultStepDiscardAction(stepId)
        }
    }

    private fun onNoVideoDialogButtonClicked(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before the discard is reported, whether or not a listener is
        // still present.
        dialog.dismiss()
        resultActionListener?.get()?.also { listener ->
            val stepId = arguments?.getString("KEY_FLOW_STEP_ID")!!
            listener.onResultStepDiscardAction(stepId)
        }
    }

    fun setResultActionListener(resultActionListener: ResultStepActionListener) {
        this.resultActionListener = WeakReference<ResultStepActionListener>(resultActionListener)
    }

    companion object {
        /** A tap on one of the two buttons, as the app's click dispatcher passes it on: discard or confirm, as the button is. */
        @JvmStatic
        fun onButtonClicked(fragment: CaptureResultFragment, view: View) {
            // Any view other than btnSecondAction is treated as confirm.
            if (view.id == R.id.btnSecondAction) fragment.onDiscardClicked(view) else fragment.onConfirmClicked(view)
        }

        @JvmStatic
        fun f(fragment: CaptureResultFragment, view: View) = onButtonClicked(fragment, view)

        /**
         * The arguments carry the step tag and config, which onCreate and the click handlers read
         * back.
         */
        fun newInstance(stepTag: String, config: ScreenConfig.Result): CaptureResultFragment =
            CaptureResultFragment().apply {
                arguments = newBundle(stepTag, config)
            }
    }
}
