package urls

import app.workflow.CommonUtils

/**
 * The chat REST API's base URL for an app id: the API host beside the socket host that
 * CommonUtils.getWebSocketUrl derives from the same id. (The HTTP client's BackendOverride sends
 * it to the configured backend.)
 */
object ApiUrls {
    fun baseUrl(appId: String): String =
        CommonUtils.getWebSocketUrl(null, appId).replace("wss://ws-", "https://api-")
}
