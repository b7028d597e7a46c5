/*
 * Parcelable holder for front side, back side and video strings, each null until set.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document.liveness

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DocumentLivenessResponse(
    var frontSide: String? = null,
    var backSide: String? = null,
    var video: String? = null
) : Parcelable
