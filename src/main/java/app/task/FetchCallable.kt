/*
 * Runs one of two operations as a Callable picked by kind. Kind 0 resolves a Lottie composition
 * for a URL. It first builds the shared network and file caches on demand. When a cache key is
 * given, it tries a previously downloaded JSON or ZIP file, and otherwise it downloads the URL.
 * Any successful composition is then stored in the in-memory composition cache under that key. Any
 * other kind upserts a single message into a channel through the upload manager's dispatcher.
 */
package app.task

import android.content.Context
import android.util.Pair
import app.channel2.BaseChannel
import app.messagesync.FileUploadManager
import common.NetworkSingletons
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream
import logging.LottieLog
import message.BaseMessage2
import model.LottieCompositionCache
import network.FileCache
import network.FileExtension
import network.NetworkCache
import network.NetworkFetcher

class FetchCallable(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            val context = first as Context
            val url = second as String
            val cacheKey = third as String?
            val networkCache = NetworkSingletons.networkCache ?: synchronized(NetworkCache::class.java) {
                NetworkSingletons.networkCache ?: run {
                    // The application context is used so that the long-lived file cache holds no
                    // activity context.
                    val applicationContext = context.applicationContext
                    val fileCache = NetworkSingletons.fileCache ?: synchronized(FileCache::class.java) {
                        NetworkSingletons.fileCache ?: FileCache(CacheDirProvider(applicationContext)).also { NetworkSingletons.fileCache = it }
                    }
                    NetworkCache(fileCache, NetworkFetcher()).also { NetworkSingletons.networkCache = it }
                }
            }
            var composition: LottieComposition? = null
            // Without a cache key no disk lookup is made, and the final in-memory caching step is
            // skipped too.
            if (cacheKey != null) {
                val fileCache = networkCache.fileCache
                if (fileCache != null) {
                    // A cached JSON file is preferred over a cached ZIP file
                    val jsonFile = File(fileCache.cacheDir, FileCache.cacheFileName(url, FileExtension.JSON, false))
                    val file = if (jsonFile.exists()) {
                        jsonFile
                    } else {
                        File(fileCache.cacheDir, FileCache.cacheFileName(url, FileExtension.ZIP, false)).takeIf { it.exists() }
                    }
                    // A file removed between the exists check and the open raises
                    // FileNotFoundException, which is treated as a cache miss.
                    val cached: Pair<FileExtension, InputStream>? = if (file == null) null else try {
                        val fis = FileInputStream(file)
                        val extension = if (file.absolutePath.endsWith(".zip")) FileExtension.ZIP else FileExtension.JSON
                        LottieLog.debug()
                        Pair<FileExtension, InputStream>(extension, fis)
                    } catch (e: FileNotFoundException) {
                        null
                    }
                    if (cached != null) {
                        val extension = cached.first
                        // If parsing fails, value is null, so composition stays null and control
                        // falls through to the network fetch.
                        composition = (if (extension == FileExtension.ZIP) {
                            LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(cached.second), cacheKey)
                        } else {
                            LottieCompositionFactory.fromJsonInputStreamSync(cached.second, cacheKey)
                        }).value
                    }
                }
            }
            val result: LottieResult<LottieComposition> = if (composition != null) {
                LottieResult(composition)
            } else {
                LottieLog.debug()
                LottieLog.debug()
                try {
                    val response = NetworkFetcher.fetch(url)
                    try {
                        val connection = response.connection
                        // Only 2xx status codes count as success, e.g. 204 / 100 = 2 but 304 / 100
                        // = 3; an IOException while reading the code counts as failure.
                        val success = try { connection.responseCode / 100 == 2 } catch (e: IOException) { false }
                        if (success) {
                            val cached = networkCache.cacheResult(context, url, connection.inputStream, connection.contentType, cacheKey)
                            LottieLog.debug()
                            cached
                        } else {
                            LottieResult(IllegalArgumentException(response.errorMessage()))
                        }
                    } finally {
                        // The response is closed even if caching throws, and a failed close is
                        // only logged, so it cannot replace the result.
                        try { response.close() } catch (e: IOException) { LottieLog.warning("LottieFetchResult close failed ", e) }
                    }
                } catch (e: Exception) {
                    // Any exception from fetching or caching is returned as a failed result
                    // instead of propagating to the caller.
                    LottieResult(e)
                }
            }
            // Results taken from the disk cache are put into the in-memory cache as well as
            // downloaded ones.
            if (cacheKey != null && result.value != null) {
                LottieCompositionCache.instance.cache.put(cacheKey, result.value!!)
            }
            result
        }
        else -> {
            val fileUploadManager = first as FileUploadManager
            val channel = second as BaseChannel
            val message = third as BaseMessage2
            fileUploadManager.sender.getDispatcher().upsertMessages(channel, listOf(message))
        }
    }
}
