package com.ixsafen.android.sdk.capture.ui.nfc

import androidx.fragment.app.Fragment

/** The capture SDK's NFC flow host, as far as the app's dispatchers reach it: the chip data groups it was handed. */
open class NfcHostFragment : Fragment() {
    var dataGroups: List<*> = emptyList<Any?>()
        private set

    companion object {
        @JvmStatic
        fun d(fragment: NfcHostFragment?, groups: List<*>?) {
            if (fragment == null || groups == null) return
            fragment.dataGroups = groups
        }
    }
}
