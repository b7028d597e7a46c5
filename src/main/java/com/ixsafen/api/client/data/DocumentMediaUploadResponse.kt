package com.ixsafen.api.client.data

import com.google.gson.annotations.SerializedName

/** The answer to a document media upload: the id under which the service keeps the file. */
class DocumentMediaUploadResponse(
    @SerializedName("media_id")
    val mediaId: String?
)
