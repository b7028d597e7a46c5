/*
 * Stand-in for the customer service's profile-picture endpoint (AccountApi.updateProfilePicture,
 * PUT customer/update-profile-picture) and the picture links it hands out. A handler for the stub
 * backend: method, path, body and the signed-in customer in, status and body out; state in memory.
 * The request's image (Base64, as the app sends it) becomes the customer's picture under a new
 * link, so a changed picture gets a link of its own; a null or empty image removes it. GET on a
 * link answers the picture's bytes, or 404 once it was replaced or removed.
 */
package stubs.pages

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

class ProfilePictures(private val baseUrl: String) {

    class Reply(val status: Int, val contentType: String, val body: ByteArray)

    private class Picture(val link: String, val bytes: ByteArray)

    private val pictures = LinkedHashMap<String, Picture>()

    /** The current picture link of [customerId], or null when it has none; for the profile's photoLink. */
    @Synchronized
    fun photoLink(customerId: String): String? = pictures[customerId]?.link

    /** Answers a request of these paths for the signed-in [customerId], or null when the path is none of its own. */
    @Synchronized
    fun handle(method: String, path: String, body: String?, customerId: String): Reply? {
        val segments = path.substringBefore('?').trim('/').split('/').dropWhile { it == "api" }
        return when {
            method == "PUT" && segments == listOf("customer", "update-profile-picture") -> update(customerId, body)
            method == "GET" && segments.size == 4 && segments[0] == "customer" && segments[1] == "profile-picture" ->
                picture(segments[2], segments[3])
            else -> null
        }
    }

    private fun update(customerId: String, body: String?): Reply {
        val request = runCatching { JsonParser.parseString(body ?: "{}").asJsonObject }.getOrNull()
            ?: return json(400, error("body is not a JSON object"))
        val image = request.get("image")?.takeUnless { it.isJsonNull }?.asString
        val link = if (image.isNullOrEmpty()) {
            pictures.remove(customerId)
            null
        } else {
            val bytes = runCatching { Base64.getMimeDecoder().decode(image) }.getOrNull()
                ?: return json(400, error("image is not Base64"))
            val picture = Picture("${baseUrl.trimEnd('/')}/api/customer/profile-picture/$customerId/${UUID.randomUUID()}", bytes)
            pictures[customerId] = picture
            picture.link
        }
        val answer = JsonObject()
        answer.addProperty("statusCode", 200)
        answer.addProperty("message", if (link == null) "removed" else "updated")
        answer.addProperty("operationId", UUID.randomUUID().toString())
        answer.addProperty("photoLink", link)
        return json(200, answer)
    }

    private fun picture(customerId: String, id: String): Reply {
        val picture = pictures[customerId]?.takeIf { it.link.endsWith("/$id") }
            ?: return json(404, error("no such picture"))
        return Reply(200, "image/jpeg", picture.bytes)
    }

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    private fun json(status: Int, body: JsonObject) = Reply(status, "application/json", body.toString().toByteArray())
}
