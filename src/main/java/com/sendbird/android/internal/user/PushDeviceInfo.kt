package com.sendbird.android.internal.user

/**
 * The device that a push token is registered for, as the push requests send it; kept as JSON under
 * KEY_PUSH_DEVICE_INFO once an update succeeds.
 */
data class PushDeviceInfo(
    val manufacturer: String,
    val osVersion: String
)
