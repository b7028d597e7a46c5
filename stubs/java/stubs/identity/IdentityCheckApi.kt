/*
 * Stand-in for the identity-check service (the host behind the app's IxsafenApi and the capture
 * SDK's WorkflowApi). A handler for the stub backend: method, path and body in, status and JSON
 * out; state in memory. It answers the paths of those two interfaces:
 *   POST applicant, POST sdkToken, POST check, GET check-details/{checkId}  (app/network/service/IxsafenApi)
 *   GET v4/workflow_runs/{id}, POST v4/workflow_runs/{id}/complete          (app/workflow/WorkflowApi)
 *   POST v3/documents/media (multipart), POST v3/documents (the SDK's IxsafenDocumentsApi, through
 *   handleDocuments, authorised by an SDK token that this service issued)
 * A workflow run holds the tasks given to startWorkflowRun; completing the current task with
 * uploads moves it to the next one, and the last one finishes the run. A check's details follow
 * the applicant it was made for and the reports it asked for; uploads named in completed tasks
 * are kept per applicant of the run.
 */
package stubs.identity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

class IdentityCheckApi {

    class Reply(val status: Int, val json: String)

    private class Applicant(val id: String, val request: JsonObject)
    private class Check(val id: String, val applicantId: String, val reportNames: List<String>, val createdAt: String)
    private class WorkflowRun(val id: String, val applicantId: String?, val taskDefIds: List<String>) {
        var current = 0
        val taskIds = taskDefIds.map { UUID.randomUUID().toString() }
        val uploads = mutableListOf<String>()
    }

    private val gson = Gson()
    private val applicants = LinkedHashMap<String, Applicant>()
    private val tokens = LinkedHashMap<String, String>()
    private val checks = LinkedHashMap<String, Check>()
    private val runs = LinkedHashMap<String, WorkflowRun>()
    private class Media(val id: String, val applicantId: String, val type: String, val side: String?, val size: Int)
    private val media = LinkedHashMap<String, Media>()
    private val documents = LinkedHashMap<String, List<String>>()

    /** Opens a workflow run whose tasks come in the given order (e.g. "upload_document", "upload_face_video"). */
    @Synchronized
    fun startWorkflowRun(applicantId: String?, vararg taskDefIds: String): String {
        val run = WorkflowRun(UUID.randomUUID().toString(), applicantId, taskDefIds.toList())
        runs[run.id] = run
        return run.id
    }

    /** The SDK token's applicant, or null for a token this service did not issue. */
    @Synchronized
    fun applicantOfToken(token: String): String? = tokens[token]

    /**
     * The identity verification of the applicant made for [email] (the last one), as the customer
     * service reports it in a borrower's status: NOT_VERIFIED before a check, else the check's result
     * from its details (FINISHED_SUCCESSFULLY when every part passed, FINISHED_WITH_ERRORS when not).
     */
    @Synchronized
    fun verificationOf(email: String): Map<String, String?> {
        val applicant = applicants.values.lastOrNull { it.request.string("email") == email }
        val check = checks.values.lastOrNull { it.applicantId == applicant?.id }
        val passed = check?.let { JsonParser.parseString(checkDetails(it.id).json).asJsonObject.entrySet()
            .filter { (_, value) -> value.isJsonPrimitive && value.asJsonPrimitive.isBoolean }.all { (_, value) -> value.asBoolean } }
        val status = when (passed) { null -> "NOT_VERIFIED"; true -> "FINISHED_SUCCESSFULLY"; false -> "FINISHED_WITH_ERRORS" }
        return linkedMapOf("ixsafenVerificationStatus" to status, "applicantId" to applicant?.id, "checkId" to check?.id)
    }

    /** Answers a request of this service, or null when the path is none of its own. */
    @Synchronized
    fun handle(method: String, path: String, body: String?): Reply? {
        val segments = path.substringBefore('?').trim('/').split('/')
        return when {
            method == "POST" && segments == listOf("applicant") -> createApplicant(parse(body))
            method == "POST" && segments == listOf("sdkToken") -> createToken(parse(body))
            method == "POST" && segments == listOf("check") -> createCheck(parse(body))
            method == "GET" && segments.size == 2 && segments[0] == "check-details" -> checkDetails(segments[1])
            segments.size >= 3 && segments[0] == "v4" && segments[1] == "workflow_runs" -> {
                val run = runs[segments[2]] ?: return Reply(404, error("workflow run not found"))
                when {
                    method == "GET" && segments.size == 3 -> Reply(200, runJson(run))
                    method == "POST" && segments.size == 4 && segments[3] == "complete" -> completeTask(run, parse(body))
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Answers the capture SDK's document requests. authorization is "Token token=<sdk token>"; a
     * token this service did not issue gets 401. A media upload needs a file part and a type field;
     * a document is made of media ids that the token's applicant uploaded.
     */
    @Synchronized
    fun handleDocuments(method: String, path: String, authorization: String?, contentType: String?, body: String?): Reply? {
        val segments = path.substringBefore('?').trim('/').split('/')
        if (method != "POST" || segments.getOrNull(0) != "v3" || segments.getOrNull(1) != "documents") return null
        val applicantId = authorization?.removePrefix("Token token=")?.let { tokens[it] }
            ?: return Reply(401, error("invalid or expired token"))
        return when (segments.size) {
            3 -> if (segments[2] == "media") uploadMedia(applicantId, contentType, body.orEmpty()) else null
            2 -> createDocument(applicantId, parse(body))
            else -> null
        }
    }

    private fun uploadMedia(applicantId: String, contentType: String?, body: String): Reply {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return Reply(400, error("multipart body expected"))
        val parts = body.split("--$boundary").mapNotNull { part ->
            val headers = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
        val file = parts["file"]
        val type = parts["type"]
        if (file == null || type.isNullOrBlank()) return Reply(422, error("file and type are required"))
        val item = Media(UUID.randomUUID().toString(), applicantId, type, parts["side"], file.length)
        media[item.id] = item
        return Reply(201, gson.toJson(mapOf("media_id" to item.id, "type" to item.type, "side" to item.side)))
    }

    private fun createDocument(applicantId: String, request: JsonObject?): Reply {
        val ids = request?.getAsJsonArray("media_ids")?.map { it.asString } ?: emptyList()
        if (ids.isEmpty() || ids.any { media[it]?.applicantId != applicantId }) {
            return Reply(422, error("media_ids must name media uploaded for this applicant"))
        }
        val id = UUID.randomUUID().toString()
        documents[id] = ids
        return Reply(201, gson.toJson(mapOf("id" to id, "media_ids" to ids)))
    }

    private fun parse(body: String?): JsonObject? =
        runCatching { JsonParser.parseString(body ?: "").asJsonObject }.getOrNull()

    private fun error(message: String) = gson.toJson(mapOf("error" to message))

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun createApplicant(request: JsonObject?): Reply {
        if (request == null || listOf("firstName", "lastName", "dateOfBirth").any { request.string(it).isNullOrBlank() }) {
            return Reply(422, error("firstName, lastName and dateOfBirth are required"))
        }
        val applicant = Applicant(UUID.randomUUID().toString(), request)
        applicants[applicant.id] = applicant
        return Reply(201, gson.toJson(mapOf("id" to applicant.id)))
    }

    private fun createToken(request: JsonObject?): Reply {
        val applicantId = request?.string("applicantId")
        if (applicantId == null || applicantId !in applicants) return Reply(404, error("applicant not found"))
        val token = UUID.randomUUID().toString()
        tokens[token] = applicantId
        return Reply(200, gson.toJson(mapOf("token" to token)))
    }

    private fun createCheck(request: JsonObject?): Reply {
        val applicantId = request?.string("applicantId")
        if (applicantId == null || applicantId !in applicants) return Reply(404, error("applicant not found"))
        val reportNames = request.getAsJsonArray("reportNames")?.map { it.asString } ?: emptyList()
        val check = Check(UUID.randomUUID().toString(), applicantId, reportNames, java.time.Instant.now().toString())
        checks[check.id] = check
        return Reply(201, gson.toJson(linkedMapOf(
            "checkId" to check.id,
            "createdAtUtc" to check.createdAt,
            "status" to "in_progress",
            "redirectUri" to null,
            "result" to null,
            "sandbox" to request.get("isSandbox")?.asBoolean?.toString(),
            "tags" to emptyList<String>(),
            "resultsUri" to "check-details/${check.id}",
            "formUri" to null,
        )))
    }

    /**
     * Each report the check asked for gives its part, from the applicant's own data: a date of birth
     * under 18 years ago (or not a date) fails, an applicant without a market has no supported
     * issuing country; the other parts pass.
     */
    private fun checkDetails(checkId: String): Reply {
        val check = checks[checkId] ?: return Reply(404, error("check not found"))
        val applicant = applicants.getValue(check.applicantId).request
        val details = linkedMapOf<String, Any?>()
        if (check.reportNames.any { it.startsWith("document") }) {
            details["documentType"] = true
            details["documentTypeValue"] = if ("driving_licence" in check.reportNames.joinToString()) "driving_licence" else applicant.string("idType")
            val adult = runCatching {
                !java.time.LocalDate.parse(applicant.string("dateOfBirth")).plusYears(18).isAfter(java.time.LocalDate.now())
            }.getOrDefault(false)
            details["dateOfBirth"] = adult
            details["dateOfBirthValue"] = applicant.string("dateOfBirth")
            if (!adult) details["dateOfBirthReason"] = "car_sharing_invalid_birth_date"
            details["issuingCountry"] = applicant.string("marketCode") != null
            details["issuingCountryValue"] = applicant.string("marketCode")
            if (applicant.string("marketCode") == null) details["issuingCountryReason"] = "car_sharing_license_country_not_supported"
            details["documentAuthenticity"] = true
            details["documentAuthenticityValue"] = "clear"
        }
        if (check.reportNames.any { it.startsWith("watchlist") }) {
            details["watchlist"] = true
            details["watchlistValue"] = "clear"
        }
        if (check.reportNames.any { it.startsWith("facial_similarity") }) {
            details["facialSimilarity"] = true
            details["facialSimilarityValue"] = "clear"
        }
        return Reply(200, gson.toJson(details))
    }

    private fun runJson(run: WorkflowRun): String {
        val finished = run.current >= run.taskDefIds.size
        return gson.toJson(linkedMapOf(
            "id" to run.id,
            "applicant_id" to run.applicantId,
            "finished" to finished,
            "status" to if (finished) "approved" else "awaiting_input",
            "task" to if (finished) null else linkedMapOf(
                "id" to run.taskIds[run.current],
                "task_def_id" to run.taskDefIds[run.current],
            ),
        ))
    }

    private fun completeTask(run: WorkflowRun, request: JsonObject?): Reply {
        val taskId = request?.string("task_id")
        if (run.current >= run.taskDefIds.size || taskId != run.taskIds[run.current]) {
            return Reply(422, error("task $taskId is not the run's current task"))
        }
        run.uploads += request.getAsJsonArray("data")?.map { it.asJsonObject.string("id").orEmpty() } ?: emptyList()
        run.current++
        return Reply(200, "")
    }
}
