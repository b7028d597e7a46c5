package webparams

/** What WebViewScreen shows: the page's URL, and whether its browser toolbar shows under it. */
data class WebViewParams(
    val url: String,
    val showToolbar: Boolean = true
)
