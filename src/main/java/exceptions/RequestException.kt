package exceptions

import error.SendbirdException

/** A request to the chat server that failed: the error code and what went wrong. */
class RequestException(code: Int, message: String?) : SendbirdException(code, message, null)
