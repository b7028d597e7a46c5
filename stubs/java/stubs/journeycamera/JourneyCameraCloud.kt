/*
 * Stand-in for the journey camera's cloud storage (eu.normelio.module.cevtconnectivity
 * .journeycamera.api.JourneyCameraApi): the files the car uploaded for the user, in memory. It
 * lists them (GET files), hands one over (GET files/{fileName}) and deletes one
 * (DELETE files/{fileName}); a call without an Authorization header is refused with 401. Paths
 * and JSON shapes are those of the Retrofit interface and JourneyCameraFileInfoList. A server hands
 * it method, path (with query, relative to the API's base) and the Authorization header.
 */
package stubs.journeycamera

import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class JourneyCameraCloud {

    /** The HTTP status, content type and body of an answer. */
    class Answer(val status: Int, val contentType: String, val body: ByteArray)

    private class Stored(val bytes: ByteArray, val contentType: String, val createdAt: ZonedDateTime)

    private val files = linkedMapOf<String, Stored>()

    /** Days a file stays in the cloud after the car uploaded it. */
    var keepDays = 30L

    /** The car uploads a file (tests and the start call this). */
    @Synchronized
    @JvmOverloads
    fun upload(fileName: String, bytes: ByteArray, contentType: String = contentTypeOf(fileName)) {
        files[fileName] = Stored(bytes, contentType, ZonedDateTime.now(ZoneOffset.UTC))
    }

    @Synchronized
    fun fileNames(): List<String> = files.keys.toList()

    @Synchronized
    fun handle(method: String, pathAndQuery: String, authorization: String?): Answer? {
        val path = pathAndQuery.substringBefore('?').trim('/').removePrefix("journey-camera/api/v1/")
        if (path != "files" && !path.startsWith("files/")) return null
        if (authorization.isNullOrBlank()) return json(401, """{"message":"Unauthorized"}""")
        if (path == "files") {
            return if (method == "GET") json(200, list()) else json(405, """{"message":"Method not allowed"}""")
        }
        val name = URLDecoder.decode(path.removePrefix("files/"), "UTF-8")
        val file = files[name] ?: return json(404, """{"message":"No file $name"}""")
        return when (method) {
            "GET" -> Answer(200, file.contentType, file.bytes)
            "DELETE" -> {
                files.remove(name)
                Answer(204, "application/json", ByteArray(0))
            }
            else -> json(405, """{"message":"Method not allowed"}""")
        }
    }

    private fun list(): String = files.entries.joinToString(",", """{"content":[""", """],"pageSize":${files.size}}""") { (name, f) ->
        """{"fileName":"$name","fileSize":${f.bytes.size},"contentType":"${f.contentType}",""" +
            """"contentDisposition":"attachment; filename=\"$name\"",""" +
            """"createdAt":"${ISO.format(f.createdAt)}","deleteAt":"${ISO.format(f.createdAt.plusDays(keepDays))}"}"""
    }

    private fun json(status: Int, text: String) = Answer(status, "application/json", text.toByteArray())

    private fun contentTypeOf(name: String): String = when (name.substringAfterLast('.').lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "mp4" -> "video/mp4"
        else -> "application/octet-stream"
    }

    private companion object {
        val ISO: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}
