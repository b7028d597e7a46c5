package com.ixsafen.android.sdk.capture.internal.model

import java.io.Serializable

/** A capture that the identity-check service has stored: its id names it when a task is completed. */
data class UploadedArtifact(
    val id: String,
) : Serializable
