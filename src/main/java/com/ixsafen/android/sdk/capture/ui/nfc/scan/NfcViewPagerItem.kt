/*
 * Pairs a drawable and a string resource for one NFC instruction page.
 */
package com.ixsafen.android.sdk.capture.ui.nfc.scan

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NfcViewPagerItem(
    @DrawableRes val imageResourceId: Int,
    @StringRes val stringResourceId: Int
)
