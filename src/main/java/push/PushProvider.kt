/*
 * Enumerates push services, each paired with the string that identifies it.
 */
package push

enum class PushProvider(val value: String) {
    GCM("gcm"),
    APNS("apns"),
    APNS_VOIP("apns_voip"),
    HMS("huawei")
    ;

    companion object
}
