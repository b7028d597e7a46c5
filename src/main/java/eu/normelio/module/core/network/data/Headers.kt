/*
 * Names HTTP header keys, with each constant carrying its literal wire name.
 */
package eu.normelio.module.core.network.data

enum class Headers(val key: String) {
    API_VERSION("api-version"),
    X_AUTH_TOKEN("X-Auth-Token"),
    X_DEVICE_ID("X-DeviceId"),
    X_CUSTOMER_NUMBER("X-CustomerNumber"),
    X_CUSTOMER_ID("X-CustomerId")
}
