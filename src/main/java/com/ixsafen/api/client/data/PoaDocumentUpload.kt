package com.ixsafen.api.client.data

import com.google.gson.annotations.SerializedName

/** The proof-of-address document the service stored for an upload. */
class PoaDocumentUpload(
    @SerializedName("id")
    val id: String
)
