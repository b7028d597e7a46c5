package http

import api.MultipartRequestBody
import api.UploadProgressListener
import com.sendbird.android.message.ThumbnailSize
import java.io.File
import java.net.URLConnection
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A multipart/form-data body: one text part for each of [params], then [file] as the part
 * [fileKey], its type guessed from its name (application/octet-stream when unknown). Each of
 * [thumbnailSizes] goes as a text part thumbnailN = "maxWidth,maxHeight" (N from 1); [listener]
 * hears the upload's progress under [requestId].
 */
fun multipartBody(
    file: File,
    params: Map<String, String>?,
    fileKey: String,
    thumbnailSizes: List<ThumbnailSize>? = null,
    requestId: String? = null,
    listener: UploadProgressListener? = null
): HttpBody {
    val parts = ArrayList<Headers>()
    val bodies = ArrayList<RequestBody>()
    params?.forEach { (key, value) ->
        parts.add(Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""))
        bodies.add(value.toRequestBody(null))
    }
    thumbnailSizes?.forEachIndexed { i, size ->
        parts.add(Headers.headersOf("Content-Disposition", "form-data; name=\"thumbnail${i + 1}\""))
        bodies.add("${size.maxWidth},${size.maxHeight}".toRequestBody(null))
    }
    val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    parts.add(Headers.headersOf("Content-Disposition", "form-data; name=\"$fileKey\"; filename=\"${file.name}\""))
    bodies.add(file.asRequestBody(type.toMediaTypeOrNull()))
    return MultipartRequestBody(parts, bodies, requestId ?: fileKey, listener)
}
