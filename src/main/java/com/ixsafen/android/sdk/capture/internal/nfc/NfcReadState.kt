package com.ixsafen.android.sdk.capture.internal.nfc

import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction

/** How a chip read goes: the tag found, read progress (percent), a retry after a lost tag, the data, or an error. */
internal sealed class NfcReadState

internal object TagDetected : NfcReadState()

internal data class Reading(val progress: Int) : NfcReadState()

internal object Retrying : NfcReadState()

internal data class Success(val data: NfcPassportExtraction) : NfcReadState()

internal data class Error(val message: String) : NfcReadState()
