package com.sendbird.android.internal.user

/**
 * The push registration kept under KEY_PUSH_DATA, as JSON: the device token that was registered.
 */
internal class PushData(val token: String? = null, val tokenType: String? = null)
