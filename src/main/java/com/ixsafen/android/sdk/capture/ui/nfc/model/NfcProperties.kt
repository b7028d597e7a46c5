package com.ixsafen.android.sdk.capture.ui.nfc.model

import com.google.gson.annotations.SerializedName

/** What the identity service says of a document's NFC chip: whether there is one to read. */
data class NfcProperties(
    @SerializedName("nfc_supported") val isNfcSupported: Boolean = false,
)
