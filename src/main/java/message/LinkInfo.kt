package message

/** The preview of a link inside a chat message; a click on it opens [url]. */
class LinkInfo(val url: String?)
