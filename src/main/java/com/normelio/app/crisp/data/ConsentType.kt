/*
 * Enumerates the consent categories, with Complete as a fourth value.
 */
package com.normelio.app.crisp.data

enum class ConsentType {
    Analytics,
    PushNotification,
    Marketing,
    Complete
}
