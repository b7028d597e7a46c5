package com.ixsafen.api.client.data

import com.google.gson.annotations.SerializedName

/** The answer to a face video upload: the id under which the service keeps the video. */
class LiveVideoUpload(
    @SerializedName("id")
    val id: String
)
