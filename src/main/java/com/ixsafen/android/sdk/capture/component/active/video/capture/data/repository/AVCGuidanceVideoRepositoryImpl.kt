/*
 * Downloads the guidance video with OkHttp and caches it as a file named after a hash of the URL.
 * Later calls return the cached file without a network request. The work runs inside
 * Single.fromCallable, so it happens on whatever thread subscribes, and any thrown IOException
 * becomes the Single's error.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository

import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.repository.AVCGuidanceVideoRepository
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoLocation
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Fetches the active video capture's guidance video once and keeps it in [cacheDir]. */
internal class AVCGuidanceVideoRepositoryImpl(
    private val client: OkHttpClient,
    private val cacheDir: File,
) : AVCGuidanceVideoRepository {

    /**
     * Deferred, so nothing is fetched until subscription, and every subscription repeats the cache
     * check.
     */
    override fun get(location: AVCGuidanceVideoLocation): Single<File> = Single.fromCallable { loadGuidanceVideo(this, location.url) }

    companion object {
        /** The guidance video at [url]: the kept file, or the file it is downloaded to first. */
        @JvmStatic
        @Throws(IOException::class)
        fun loadGuidanceVideo(repository: AVCGuidanceVideoRepositoryImpl, url: String): File {
            // The name uses String.hashCode in hex; for example, a hash of 255 gives
            // avc_guidance_ff.mp4.
            val file = File(repository.cacheDir, "avc_guidance_" + Integer.toHexString(url.hashCode()) + ".mp4")
            // An existing file is returned as is, so once written, a URL is not fetched again
            // while the file stays in cacheDir.
            if (file.exists()) return file
            repository.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // A failed status or a missing body throws before the file is opened, so nothing
                // is written to disk.
                if (!response.isSuccessful || body == null) throw IOException("Guidance video download failed: " + response.code)
                // If the copy fails, the partial file is deleted so the exists check above will
                // not return it later, and the error is rethrown.
                try {
                    body.byteStream().use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
                } catch (e: Throwable) {
                    file.delete()
                    throw e
                }
            }
            return file
        }
    }
}
