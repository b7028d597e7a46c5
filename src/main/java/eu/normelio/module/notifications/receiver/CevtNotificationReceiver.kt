/*
 * Receives broadcasts and forwards them to Notifications based on their action. A status extra
 * goes to the internal notifier. A JSON "data" extra is parsed into a NotificationData for the
 * data-message stream. That path reads each meta field by key and parses a nested data object,
 * falling back to empty objects when parsing fails.
 */
package eu.normelio.module.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import eu.normelio.module.notifications.Notifications
import eu.normelio.module.notifications.enums.NotificationMetaKeys
import eu.normelio.module.notifications.model.NotificationData
import org.json.JSONObject

@Suppress("unused")
class CevtNotificationReceiver : BroadcastReceiver() {
    private fun processFcmConnectivityMessageAction(intent: Intent) {
        val stringJson = intent.extras?.getString("data") ?: "{}"
        var json = JSONObject("{}")
        var dataJson = JSONObject("{}")

        // If the outer JSON fails to parse, json stays empty, so every field becomes null. If only
        // the nested data fails, the meta fields are kept and data stays an empty object.
        runCatching {
            json = JSONObject(stringJson)

            val dataString = getValueFor(json, NotificationMetaKeys.DATA.keyName)
            dataString?.let { dataJson = JSONObject(it) }
        }.onFailure { println("EXCEPTION ${it.localizedMessage}") }

        Notifications.postToDataMessages(
            NotificationData(
                traceId = getValueFor(json, NotificationMetaKeys.TRACE_ID.keyName),
                initiatedAt = getValueFor(json, NotificationMetaKeys.INITIATED_AT.keyName),
                expiresAt = getValueFor(json, NotificationMetaKeys.EXPIRES_AT.keyName),
                userAccount = getValueFor(json, NotificationMetaKeys.USER_ACCOUNT.keyName),
                vin = getValueFor(json, NotificationMetaKeys.VIN.keyName),
                notificationType = getValueFor(json, NotificationMetaKeys.NOTIFICATION_TYPE.keyName),
                notificationSubType = getValueFor(
                    json,
                    NotificationMetaKeys.NOTIFICATION_SUB_TYPE.keyName
                ),

                data = dataJson
            )
        )
    }

    private fun getValueFor(json: JSONObject, keyName: String): String? {
        if(json.has(keyName)) {
            // Non-string values are stringified, so a number 5 becomes "5". Absent keys give null.
            val value = json[keyName]
            return value.toString()
        } else return null
    }

    private fun processGemsInternalNotifierAction(intent: Intent) {
        // Without a status extra, the broadcast is dropped.
        val status = intent.extras?.getString("status") ?: return
        Notifications.postToGemsInternalNotifier(status)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null or unmatched actions are ignored.
        when(intent?.action) {

            "com.jallaza.geely_lynco.GEMS_INTERNAL_NOTIFIER" -> processGemsInternalNotifierAction(intent)
            "com.jallaza.geely_normelio.FCM_CONNECTIVITY_MESSAGE" -> processFcmConnectivityMessageAction(intent)

        }


    }
}
