package com.ixsafen.android.sdk.capture.ui.nfc.scan

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * The capture SDK's bottom sheet shown while a passport chip is read, as far as the app's click
 * dispatcher reaches it: a click on its button hands the clicked view's id to the flow that hosts
 * it, as the fragment result [REQUEST_KEY], and closes the sheet.
 */
class NfcScanBottomDialog : BottomSheetDialogFragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_nfc_scan"

        @JvmStatic
        fun onButtonClicked(dialog: NfcScanBottomDialog, view: View) {
            dialog.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
            dialog.dismiss()
        }
    }
}
