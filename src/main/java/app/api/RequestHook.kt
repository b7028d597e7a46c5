package app.api

import app.http.ApiRequest

/** Sees each request's builder before the request is built, e.g. to add headers. */
fun interface RequestHook {
    fun onRequest(builder: ApiRequest.Builder?)
}
