/*
 * Parameter names for analytics events; each paramName is the string key sent, spaces included.
 */
package eu.normelio.module.analytics.data

enum class FirebaseAnalyticsKeys(val paramName: String) {
    SUCCESSFUL("successful"),
    CONFIRM_PAY("confirm payment"),
    CURRENCY("currency"),
    VALUE("value"),
    ERROR("error"),
    VIN("vin"),
    STATUS("status"),
    SOURCE("source"),
    MARKET("market")
}
