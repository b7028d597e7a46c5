package com.ixsafen.android.sdk.capture.ui.nfc.scan

import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction

/** The NFC scan screen's state, from the scan button to the data read or the failure. */
internal sealed class NfcScanState

internal object NotStarted : NfcScanState()

internal object ScanReady : NfcScanState()

/** progress: percent read, null until the read reports it. */
internal data class Scanning(val progress: Int? = null) : NfcScanState()

internal object ScanRetry : NfcScanState()

internal object Scanned : NfcScanState()

internal data class ScanCompleted(val data: NfcPassportExtraction) : NfcScanState()

internal data class ScanFailed(val message: String) : NfcScanState()

internal object ScanningTimeout : NfcScanState()
