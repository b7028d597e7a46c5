package com.ixsafen.api.client.data

import com.google.gson.annotations.SerializedName

/** What the identity-check service says about reading the document's chip by NFC. */
class NfcProperties(
    @SerializedName("nfc_supported")
    val isNfcSupported: Boolean = false
)
