package com.ixsafen.android.sdk.capture.ui.nfc.scan

import androidx.annotation.StringRes

/** The NFC scan screen's texts and, for passports, its instruction carousel. */
internal data class NfcScanViewState(
    @StringRes val titleText: Int,
    @StringRes val subtitleText: Int,
    @StringRes val primaryCta: Int,
    val ctaDescriptionItems: List<NfcViewPagerItem> = emptyList(),
)
