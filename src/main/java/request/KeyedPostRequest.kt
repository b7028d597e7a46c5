package request

/**
 * A POST that the client keeps under its key while it runs (DefaultApiClient's keyed calls).
 */
interface KeyedPostRequest : PostRequest {
    val key: String
}
