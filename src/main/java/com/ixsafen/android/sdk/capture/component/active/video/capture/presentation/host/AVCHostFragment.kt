package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * The capture SDK's face video flow host as far as the app's dispatchers reach it: its view model's
 * end of the flow goes to the flow that hosts it as the fragment result [REQUEST_KEY], with the
 * video's upload id on success or the failure's message.
 */
open class AVCHostFragment : Fragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_avc_host"

        @JvmStatic
        fun onViewEvent(fragment: AVCHostFragment, event: AVCHostViewModel.ViewEvent) {
            val bundle = Bundle()
            when (event) {
                is AVCHostViewModel.ViewEvent.Completed -> bundle.putString("upload_id", event.uploadId)
                is AVCHostViewModel.ViewEvent.Failed -> bundle.putString("error", event.throwable.message)
            }
            fragment.setFragmentResult(REQUEST_KEY, bundle)
        }
    }
}
