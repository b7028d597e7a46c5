package com.ixsafen.android.sdk.capture.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * The capture SDK's message screen as far as the app's click dispatcher reaches it: a click on its
 * button hands the clicked view's id to the flow that hosts it, as the fragment result [REQUEST_KEY].
 */
open class MessageFragment : Fragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_message"

        @JvmStatic
        fun onButtonClick(fragment: MessageFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }
    }
}
