/*
 * Runs one of two jobs picked by type. Type 0 reads target as a DocumentHolder and parses a fixed
 * JSON object with a media_id into a DocumentMediaUploadResponse. Any other type reads target as a
 * ConnectionStateMachine and lets its current state handle it.
 */
package media.upload

import com.google.gson.JsonObject
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import connection.ConnectionStateMachine
import java.util.concurrent.Callable

class UploadTask(val type: Int, val target: Any) : Callable<Any?> {

    override fun call(): Any? {
        when (type) {
            0 -> {
                // A target whose class does not match the type throws ClassCastException from the
                // cast.
                val holder = target as DocumentHolder
                val jsonObject = JsonObject().apply {
                    addProperty("media_id", "ANY_ID")
                }
                return holder.gson.fromJson(jsonObject, DocumentMediaUploadResponse::class.java)
            }
            else -> {
                val machine = target as ConnectionStateMachine
                machine.stateRef.get().handle(machine)
                return Unit
            }
        }
    }
}
