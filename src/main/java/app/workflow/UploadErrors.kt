package app.workflow

import com.ixsafen.android.sdk.capture.upload.ErrorType
import java.io.IOException
import java.security.cert.CertificateException
import javax.net.ssl.SSLPeerUnverifiedException
import token.TokenExpiredException

/**
 * The upload error that a failed call stands for: an expired SDK token, a server certificate that
 * failed the check, no connection, or anything else.
 */
fun mapThrowableToUploadError(throwable: Throwable): ErrorType = when (throwable) {
    is TokenExpiredException -> ErrorType.TokenExpired
    is SSLPeerUnverifiedException -> ErrorType.InvalidCertificate(throwable.message)
    is CertificateException -> ErrorType.InvalidCertificate(throwable.message)
    is IOException -> ErrorType.Network
    else -> ErrorType.Generic
}
