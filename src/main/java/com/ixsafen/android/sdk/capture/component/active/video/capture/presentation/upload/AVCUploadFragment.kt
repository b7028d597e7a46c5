package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.upload

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * The capture SDK's face video upload screen as far as the app's dispatchers reach it: the upload's
 * end goes to the flow that hosts it as the fragment result [REQUEST_KEY], with the video's id on
 * success or the failure's message.
 */
open class AVCUploadFragment : Fragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_avc_upload"

        @JvmStatic
        fun onUploadResult(fragment: AVCUploadFragment, result: AVCUploadViewModel.UploadResult) {
            val bundle = Bundle()
            when (result) {
                is AVCUploadViewModel.UploadResult.Success -> bundle.putString("upload_id", result.uploadId)
                is AVCUploadViewModel.UploadResult.Error -> bundle.putString("error", result.throwable.message)
            }
            fragment.setFragmentResult(REQUEST_KEY, bundle)
        }
    }
}
