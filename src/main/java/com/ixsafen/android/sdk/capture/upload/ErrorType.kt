package com.ixsafen.android.sdk.capture.upload

/** Why an upload of a capture failed. */
sealed class ErrorType {
    object TokenExpired : ErrorType()
    data class InvalidCertificate(val message: String?) : ErrorType()
    object Network : ErrorType()
    object Generic : ErrorType()
}
