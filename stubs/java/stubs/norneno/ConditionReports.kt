package stubs.norneno

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.util.UUID

/**
 * Stand-in for the condition-report backend that NorneNoApiInterface calls under
 * `https://condition-report.example/`: a booking's submission with its report, the photos uploaded
 * to the report's positions, and closing the submission. State is held in memory by this object.
 *
 * [handle] takes the request's method, path, query parameters and body, and answers a status code
 * with a JSON body, or null when the path is not one of this backend's. An uploaded photo is kept
 * as the bytes of the multipart body's part (the JPEG itself, as the app downloads and decodes
 * it); the attachment's URI is where [photo] is served, on the stub
 * backend's own address (as a real one hands out its storage's address), for the app downloads it
 * itself (NorneNoViewModel.downloadAttachment).
 */
class ConditionReports {

    class Answer(val code: Int, val body: String)

    private val submissions = LinkedHashMap<String, JSONObject>()
    private val attachments = LinkedHashMap<String, JSONObject>()
    private val photos = LinkedHashMap<String, ByteArray>()

    /** The bytes uploaded as attachment [attachmentId], or null. */
    fun photo(attachmentId: String): ByteArray? = photos[attachmentId]

    fun handle(method: String, path: String, query: Map<String, List<String>>, body: ByteArray?): Answer? {
        val p = path.substringBefore('?').trim('/').split('/')
        if (p.size < 2 || p[0] != "api") return null
        return when {
            method == "POST" && p.size == 3 && p[1] == "submission" && p[2] == "create-submission" ->
                create(JSONObject(String(body ?: ByteArray(0))))
            method == "GET" && p.size == 3 && p[1] == "submission" ->
                submissions[p[2]]?.let { Answer(200, it.toString()) } ?: error(404, "submission ${p[2]} not found")
            method == "POST" && p.size == 7 && p[1] == "submission" && p[3] == "reports" && p[5] == "attachment" ->
                upload(p[2], p[4], query["attachmentPositionEnum"]?.firstOrNull(), imagePart(body ?: ByteArray(0)))
            method == "GET" && p.size == 3 && p[1] == "attachment" ->
                attachments[p[2]]?.let { Answer(200, it.toString()) } ?: error(404, "attachment ${p[2]} not found")
            method == "POST" && p.size == 4 && p[1] == "submission" && p[3] == "close" -> close(p[2])
            else -> null
        }
    }

    private fun create(request: JSONObject): Answer {
        val now = Instant.now().toString()
        val submissionId = UUID.randomUUID().toString()
        val report = JSONObject().put("reportId", UUID.randomUUID().toString()).put("createdAtUtc", now)
            .put("updatedAtUtc", now).put("attachments", JSONArray())
        submissions[submissionId] = JSONObject().put("submissionId", submissionId)
            .put("vehicleId", request.getString("vehicleId")).put("bookingId", request.getString("bookingId"))
            .put("isClosed", false).put("createdAtUtc", now).put("category", request.getInt("category"))
            .put("market", request.getString("market")).put("reports", JSONArray().put(report))
        return Answer(200, JSONObject().put("submissionId", submissionId).put("reportId", report.getString("reportId"))
            .put("reports", JSONArray().put(report)).toString())
    }

    /** A photo for a position replaces the one uploaded for it before. A closed submission takes none. */
    private fun upload(submissionId: String, reportId: String, position: String?, bytes: ByteArray): Answer {
        val submission = submissions[submissionId] ?: return error(404, "submission $submissionId not found")
        if (submission.getBoolean("isClosed")) return error(409, "submission $submissionId is closed")
        val reports = submission.getJSONArray("reports")
        val report = (0 until reports.length()).map { reports.getJSONObject(it) }
            .firstOrNull { it.getString("reportId") == reportId } ?: return error(404, "report $reportId not found")
        if (bytes.isEmpty()) return error(400, "no image")
        val now = Instant.now().toString()
        val list = report.getJSONArray("attachments")
        val kept = JSONArray()
        (0 until list.length()).map { list.getJSONObject(it) }
            .filter { position == null || it.optString("positionName") != position }
            .forEach { kept.put(it) }
        val attachmentId = UUID.randomUUID().toString()
        val uri = "${stubbackend.StubBackend.url}/condition-report-photos/$attachmentId"
        val attachment = JSONObject().put("attachmentId", attachmentId).put("position", kept.length())
            .put("absoluteUri", uri).put("thumbnailAbsoluteUri", uri).put("createdAtUtc", now)
            .put("updatedAtUtc", now).put("contentType", "image/jpeg").put("positionName", position ?: JSONObject.NULL)
        kept.put(attachment)
        report.put("attachments", kept).put("updatedAtUtc", now)
        attachments[attachmentId] = attachment
        photos[attachmentId] = bytes
        return Answer(200, JSONObject().put("submissionId", submissionId).put("reportId", reportId)
            .put("attachmentId", attachmentId).put("createdAtUtc", now).put("updatedAtUtc", now)
            .put("absoluteUri", uri).put("thumbnailAbsoluteUri", uri).put("contentType", "image/jpeg").toString())
    }

    /** The bytes of the multipart [body]'s one part, the image (its boundary is the body's first line). */
    private fun imagePart(body: ByteArray): ByteArray {
        val boundary = String(body, Charsets.ISO_8859_1).substringBefore("\r\n").removePrefix("--")
        return okhttp3.MultipartReader(okio.Buffer().write(body), boundary).use { it.nextPart()?.body?.readByteArray() } ?: ByteArray(0)
    }

    private fun close(submissionId: String): Answer {
        val submission = submissions[submissionId] ?: return error(404, "submission $submissionId not found")
        val now = Instant.now().toString()
        submission.put("isClosed", true).put("closedAtUtc", now)
        return Answer(200, JSONObject().put("submissionId", submissionId).put("isClosed", true)
            .put("closedAtUtc", now).toString())
    }

    private fun error(code: Int, message: String) =
        Answer(code, JSONObject().put("code", code).put("message", message).toString())
}
