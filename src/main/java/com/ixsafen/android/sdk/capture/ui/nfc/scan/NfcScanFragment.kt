package com.ixsafen.android.sdk.capture.ui.nfc.scan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentNfcScanBinding

/**
 * The capture SDK's NFC scan screen as far as the app's dispatchers reach it: it keeps the scan
 * state its presenter reports, and a click on one of its buttons hands the clicked view's id to the
 * flow that hosts it, as the fragment result [REQUEST_KEY].
 */
open class NfcScanFragment : Fragment() {
    internal var scanState: NfcScanState = NotStarted
        private set

    companion object {
        const val REQUEST_KEY = "ixsafen_nfc_scan_screen"

        @JvmStatic
        internal fun onScanStateChanged(fragment: NfcScanFragment?, state: NfcScanState?) {
            if (fragment == null || state == null) return
            fragment.scanState = state
        }

        @JvmStatic
        fun e(binding: IxsafenFragmentNfcScanBinding, view: View) = onButtonClick(binding, view)

        @JvmStatic
        fun h(binding: IxsafenFragmentNfcScanBinding, view: View) = onButtonClick(binding, view)

        private fun onButtonClick(binding: IxsafenFragmentNfcScanBinding, view: View) {
            val fragment = FragmentManager.findFragment<NfcScanFragment>(binding.root)
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }
    }
}
