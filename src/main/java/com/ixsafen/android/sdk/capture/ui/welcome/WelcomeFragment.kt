package com.ixsafen.android.sdk.capture.ui.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * The capture SDK's welcome screen as far as the app's click dispatcher reaches it: a tap on its
 * start button hands the clicked view's id to the flow that hosts it, as the fragment result [REQUEST_KEY].
 */
open class WelcomeFragment : Fragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_welcome"

        @JvmStatic
        fun onStartClicked(fragment: WelcomeFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }
    }
}
