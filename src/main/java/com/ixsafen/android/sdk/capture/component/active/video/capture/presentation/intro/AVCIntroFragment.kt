package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoViewModel

/**
 * The capture SDK's video liveness intro screen as far as the app's click dispatcher reaches it: a click on its
 * button hands the clicked view's id to the flow that hosts it, as the fragment result [REQUEST_KEY].
 */
open class AVCIntroFragment : Fragment() {
    /** The guidance video's state as its view model last reported it. */
    internal var guidanceVideoState: AVCGuidanceVideoViewModel.GuidanceVideoViewState? = null
        private set

    companion object {
        const val REQUEST_KEY = "ixsafen_avc_intro"

        @JvmStatic
        internal fun onGuidanceVideoState(fragment: AVCIntroFragment, state: AVCGuidanceVideoViewModel.GuidanceVideoViewState) {
            fragment.guidanceVideoState = state
        }

        @JvmStatic
        fun onButtonClick(fragment: AVCIntroFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }
    }
}
