/*
 * Reads the trace id from the "trace-id" response header, or null.
 */
package eu.normelio.module.cevtconnectivity.util

import retrofit2.Response

val Response<*>.traceId: String? get() = headers()["trace-id"]
