package http

/*
 * The HTTP client (OkHttp) and the Retrofit annotations, under the names the callers of this
 * package use.
 */

typealias HttpBody = okhttp3.RequestBody
typealias HttpCall = okhttp3.Call
typealias HttpClient = okhttp3.OkHttpClient
typealias HttpRequest = okhttp3.Request
typealias HttpResponse = okhttp3.Response
typealias HttpUrl = okhttp3.HttpUrl

typealias Body = retrofit2.http.Body
typealias DELETE = retrofit2.http.DELETE
typealias GET = retrofit2.http.GET
typealias Header = retrofit2.http.Header
typealias PATCH = retrofit2.http.PATCH
typealias POST = retrofit2.http.POST
typealias PUT = retrofit2.http.PUT
typealias Path = retrofit2.http.Path
typealias Query = retrofit2.http.Query
