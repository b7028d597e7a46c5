/*
 * Stand-in for the vehicle cloud's navigation service that "send to car" calls (the paths of
 * SendToCarCommandsApi): a destination sent to a user's cars or to one vehicle is kept in memory
 * under a new message id, and the message's status is read back by that id. Nothing delivers
 * it to a car, so a message stays SENT. A server hands it method, path and body.
 */
package stubs.maps

import org.json.JSONObject

class SendToCar {

    /** The HTTP status and JSON body of an answer. */
    class Answer(val status: Int, val json: String)

    /** One destination as the phone sent it. */
    class Message(val id: Int, val type: String, val receiver: String, val title: String, val latitude: Double, val longitude: Double)

    private val messages = LinkedHashMap<Int, Message>()

    /** The destinations sent so far, oldest first. */
    @Synchronized
    fun sent(): List<Message> = messages.values.toList()

    /** The answer to a call, or null when the path is not the navigation service's. */
    @Synchronized
    fun handle(method: String, pathAndQuery: String, body: String?): Answer? {
        val parts = pathAndQuery.substringBefore('?').trim('/').split('/')
        if (parts.size != 4 || parts[0] != "vn" || parts[1] != "sendtocar") return null
        return when {
            method == "POST" && (parts[2] == "user" || parts[2] == "vehicle") -> send(if (parts[2] == "user") "USER" else "VEHICLE", parts[3], body)
            method == "GET" && parts[2] == "status" -> status(parts[3].toIntOrNull())
            else -> null
        }
    }

    private fun send(type: String, receiver: String, body: String?): Answer {
        val request = try {
            JSONObject(body ?: "")
        } catch (e: Exception) {
            return Answer(400, JSONObject().put("message", "Invalid body").toString())
        }
        if (!request.has("latitude") || !request.has("longitude")) {
            return Answer(400, JSONObject().put("message", "latitude and longitude are required").toString())
        }
        val id = messages.size + 1
        messages[id] = Message(id, type, receiver, request.optString("title"), request.getDouble("latitude"), request.getDouble("longitude"))
        return Answer(200, JSONObject().put("messageId", id).toString())
    }

    private fun status(id: Int?): Answer {
        val message = messages[id] ?: return Answer(404, JSONObject().put("message", "Unknown message $id").toString())
        return Answer(
            200,
            JSONObject().put("messageId", message.id).put("type", message.type)
                .put("receiver", message.receiver).put("status", "SENT").toString(),
        )
    }
}
