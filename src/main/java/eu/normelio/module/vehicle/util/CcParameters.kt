package eu.normelio.module.vehicle.util

import java.util.UUID

/**
 * The callbacks of one backend request, and the trace id that the request sends, so that the
 * request and its callbacks can be told apart in the logs.
 */
class CcParameters<T, E>(
    val onSuccess: ((T, traceId: String?) -> Unit)? = null,
    val onError: ((E) -> Unit)? = null,
) {
    /** A B3 trace id: 32 lower-case hex digits, new for each request. */
    val traceId: String = UUID.randomUUID().toString().replace("-", "")
}
