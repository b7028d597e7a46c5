package token

/** The SDK token that authorised a request has expired: the service answered 401 for it. */
class TokenExpiredException(message: String? = null) : RuntimeException(message)
