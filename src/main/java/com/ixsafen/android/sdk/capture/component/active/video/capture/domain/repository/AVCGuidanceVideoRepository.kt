package com.ixsafen.android.sdk.capture.component.active.video.capture.domain.repository

import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoLocation
import io.reactivex.rxjava3.core.Single
import java.io.File

/** Fetches the guidance video of the active video capture; emits the local file that holds it. */
internal interface AVCGuidanceVideoRepository {
    fun get(location: AVCGuidanceVideoLocation): Single<File>
}
