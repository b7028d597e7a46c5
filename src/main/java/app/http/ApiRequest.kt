package app.http

/** A request to a service: its URL and headers, built with [Builder] so hooks can add headers. */
class ApiRequest(val url: String, val headers: Map<String, String>) {
    class Builder(private val url: String) {
        private val headers = LinkedHashMap<String, String>()

        fun header(name: String, value: String): Builder = apply { headers[name] = value }

        fun build(): ApiRequest = ApiRequest(url, LinkedHashMap(headers))
    }
}
