/*
 * Sends each line from OkHttp's logging interceptor to the debug log under HTTP_TAG.
 */
package eu.normelio.module.cevtconnectivity.util

import eu.normelio.module.log.logDebug
import eu.normelio.module.log.api.Tag
import eu.normelio.module.log.api.TagType

import okhttp3.logging.HttpLoggingInterceptor

internal object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        logDebug(HTTP_TAG) { message }
    }
}

val HTTP_TAG = Tag("HTTP", TagType("HTTP_TYPE"))
