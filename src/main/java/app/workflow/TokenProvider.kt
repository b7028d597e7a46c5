package app.workflow

/** Hands out the SDK token; a retrieval that fails ends as one of the [TokenResult] failures. */
interface TokenProvider {
    sealed class TokenResult {
        class Error(val message: String) : TokenResult()
        object Expired : TokenResult()
        class Failure(val error: Throwable) : TokenResult()
    }
}
