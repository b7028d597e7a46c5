package com.ixsafen.api.client.data

import com.google.gson.annotations.SerializedName

/** The document that the service made of uploaded media files. */
class DocumentCreateResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("media_ids")
    val mediaIds: List<String>
)
