/*
 * Pairs a request error with the type of request that failed. The secondary constructor fills in
 * an InvalidResponse error with a null argument.
 */
package eu.normelio.module.carsharing.core.model

import eu.normelio.module.cevtconnectivity.model.RequestError

class ErrorWithType(val error: RequestError?, val requestType: ErrorType) {

    constructor(requestType: ErrorType)
            : this(
        error = RequestError.InvalidResponse(null),
        requestType = requestType
    )
}
