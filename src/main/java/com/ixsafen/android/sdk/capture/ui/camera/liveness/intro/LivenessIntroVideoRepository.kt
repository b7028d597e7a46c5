package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro

import okhttp3.ResponseBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/** Keeps the liveness intro video on the device: a downloaded video is written to [videoFile]. */
internal class LivenessIntroVideoRepository(private val videoFile: File) {

    companion object {
        /** Writes the downloaded video's bytes to the repository's file and gives that file. */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun saveVideo(repository: LivenessIntroVideoRepository, body: ResponseBody): File {
            body.byteStream().use { input ->
                FileOutputStream(repository.videoFile).use { output -> input.copyTo(output) }
            }
            return repository.videoFile
        }
    }
}
