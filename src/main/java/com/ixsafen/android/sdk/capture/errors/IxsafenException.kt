package com.ixsafen.android.sdk.capture.errors

/** A failure of the capture flow, handed back to the app's result listener. */
open class IxsafenException(message: String, cause: Throwable? = null) : Exception(message, cause)
