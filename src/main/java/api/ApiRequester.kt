/*
 * Performs one HTTP API call for an endpoint and turns the reply into a JsonObject or a
 * SendbirdException. buildRequest prepares an OkHttp request builder with identifying headers, an
 * optional session key and caller headers. execute runs an HttpRequest through httpClient, keeping
 * the in-flight call in `call` and consuming the `canceled` flag, then passes the response to
 * parseResponse. parseResponse reads the body as JSON and logs it through logResponse; for a
 * non-2xx status whose body has "error" set to true, it throws the exception built by parseError.
 * execute records an ApiResultStat through recordStat on success and in each of its catch
 * branches.
 */
package api

import android.net.TrafficStats
import android.util.Log
import request.ChannelRequest
import app.channel.state.ChatContext
import app.log.LogLevel
import app.log.LogTag
import app.log.Logger2
import app.stats.StatManager
import app.workflow.CommonUtils
import chat.init.ConnectionHelper
import chat.init.ConnectionState
import com.sendbird.android.internal.stats.ApiResultStat
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import com.sendbird.android.shadow.com.google.gson.JsonParseException
import error.SendbirdException
import error.ServerUnreachableException
import http.HttpCall
import http.HttpClient
import http.HttpRequest
import http.HttpResponse
import http.HttpUrl
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import request.SessionCreateRequest

/**
 * `endpoint` supplies the URL used in stats and picks how verbosely responses are logged;
 * `sessionKey` is sent only when `sendSessionKey` is also true.
 */
internal class ApiRequester(
    private val endpoint: ChannelRequest,
    private val appInfo: ChatContext,
    private val httpClient: HttpClient,
    private val baseUrl: String,
    private val customHeaders: Map<String, String>,
    private val sendSessionKey: Boolean,
    private val sessionKey: String?,
    private val statCollector: StatManager,
) {

    /**
     * Holds the HttpCall only while execute is running; execute's finally resets it to null on
     * every exit.
     */
    private val call = AtomicReference<HttpCall>()
    /**
     * execute reads and clears this before sending, so a flag set beforehand fails exactly one
     * call with "Canceled" and the next call proceeds; after an IOException it is read again to
     * choose the error type and message.
     */
    private val canceled = AtomicBoolean(false)

    /**
     * Success passes null for statusCode and errorMessage; the failure branches pass the thrown
     * exception's errorCode and message.
     */
    fun recordStat(
        url: String,
        httpMethod: String,
        success: Boolean,
        elapsedMs: Long,
        statusCode: Int?,
        errorMessage: String?
    ) {
        val s = ApiResultStat(url, httpMethod, success, elapsedMs, statusCode, errorMessage)
        statCollector.append(s)
    }

    /**
     * Returns the unbuilt builder so the caller can still set the method and body; the path is
     * appended to baseUrl unchanged, so base "X" plus "/users" gives "X/users" with no slash added
     * or removed.
     */
    fun buildRequest(path: String): okhttp3.Request.Builder {
        // Reads sessionKey once so the null check and the header use the same value; the log shows
        // only whether a key exists, never the key itself.
        val g = sessionKey
        Logger2.debug("++ hasSessionKey : ${g != null}")

        // Builds the "SendBird" header as "Android,<osVersion>,<sdkVersion>,<appId>", adding
        // ",<encoded appIdPrefix>" only when a prefix is present.
        val sb = StringBuilder()
        with(appInfo) {
            sb.append("Android," + this.osVersion + "," + this.sdkVersion + "," + this.initParams.appId)
            val appIdPrefix = this.appIdPrefix
            if (appIdPrefix != null) {
                val encodedPrefix = CommonUtils.urlEncode(appIdPrefix)
                // A null or blank encoding skips the extra field, so an empty prefix leaves no
                // trailing comma.
                if (!(encodedPrefix == null || encodedPrefix.isBlank())) {
                    sb.append("," + CommonUtils.urlEncode(this.appIdPrefix))
                }
            }
        }

        // OkHttp rejects a malformed URL or an illegal header value by throwing; any such
        // exception is logged and rethrown as SendbirdException 800110, so callers see a single
        // exception type.
        try {
            val request = okhttp3.Request.Builder()
            request.addHeader("Accept", "application/json")
            request.addHeader("User-Agent", "Jand/" + appInfo.sdkVersion)
            request.addHeader("SB-User-Agent", appInfo.buildInfo())
            request.addHeader("SB-SDK-User-Agent", appInfo.taskQueue.sdkUserAgent())
            request.addHeader("SendBird", sb.toString())
            request.addHeader("Connection", "keep-alive")
            // The timestamp is taken when the builder is made, not when the request is actually
            // sent.
            request.addHeader("Request-Sent-Timestamp", System.currentTimeMillis().toString() + "")
            request.url(baseUrl + path)

            if (g != null && sendSessionKey) {
                request.addHeader("Session-Key", g)
            }

            // Custom headers go last with addHeader, which appends, so a custom name that matches
            // a header above produces both values.
            customHeaders.forEach {
                request.addHeader(it.key, it.value)
            }
            return request
        } catch (e: java.lang.Exception) {
            Logger2.debug("makeRequestBuilder exception: " + e.message)
            throw SendbirdException(800110, e)
        }
    }

    /**
     * The checks run in a fixed order: an exact 500 status throws before the body is read, a
     * missing body returns an empty object, and the error flag is checked only after parsing.
     */
    fun parseResponse(response: HttpResponse): JsonObject {
        val apiName = response.request.method
        val endpoint = response.request.url
        val statusCode = response.code

        // Only status 500 is rejected this early; every other status, including other 5xx codes,
        // goes on to body parsing.
        if (500 == statusCode) {
            val errorMessage = response.message

            Logger2.debugWithTag(LogTag.API, "API response [$apiName $endpoint] - $statusCode $errorMessage")
            throw SendbirdException(errorMessage, 500901)
        }

        val body = response.body
        // A missing body returns an empty JsonObject whatever the status, so a 404 with no body is
        // not treated as an error here.
        if (body == null) {
            logResponse(apiName, endpoint, statusCode, response, "Body null")
            return JsonObject()
        }

        // The finally block closes the stream whether or not parsing succeeds; a failed close is
        // only logged and replaces neither the result nor the exception.
        val stream = body.source().inputStream()
        val responseAsJson = try {
            val reader = InputStreamReader(stream)
            val e = JsonParser.parseReader(reader)
            logResponse(apiName, endpoint, statusCode, response, e)

            // A top-level JSON array or primitive makes getAsJsonObject throw, and the generic
            // catch below turns that into 800130.
            e.getAsJsonObject()
        } catch (e: JsonParseException) {
            logResponse(apiName, endpoint, statusCode, response, "Invalid json")
            throw SendbirdException(800130, e)
        } catch (e: Exception) {
            logResponse(apiName, endpoint, statusCode, response, "Unknown exception")
            throw SendbirdException(800130, e)
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                Logger2.debug("Failed to close response body")
            }
        }

        // For statuses such as 302 or 400, the body is returned like a success unless its "error"
        // field reads as true.
        if (200 > statusCode || statusCode > 299) {
            // This stays null unless "error" is a primitive readable as a boolean. Object or array
            // values end in the outer catch and leave it null, so only a JSON true makes the
            // response throw.
            var errorExists: Boolean? = null
            responseAsJson.let {
                try {
                    if (it.has("error")) {
                        val rr = responseAsJson.get("error")
                        errorExists =
                            when (responseAsJson.get("error")) {
                                is JsonObject -> responseAsJson.get("error") as Boolean
                                is JsonArray -> responseAsJson.get("error") as Boolean
                                is JsonPrimitive ->
                                    try {
                                        rr.getAsBoolean()
                                    } catch (ex: Exception) {
                                        Logger2.warn("Json parse expected : Boolean, actual: $rr")
                                        null
                                    }
                                else -> null
                            }
                    }
                } catch (e: Exception) {
                    Logger2.debugException(e)
                }
            }

            if (errorExists == true) {
                throw parseError(responseAsJson)
            }
        }

        return responseAsJson
    }

    /**
     * Reads "message" and "code" separately, and each falls back to "" or 0 when it is missing or
     * unreadable; for example {"message":"Bad","code":123} gives SendbirdException("Bad", 123),
     * and {} gives ("", 0).
     */
    fun parseError(json: JsonObject): SendbirdException {
        val r2 = json.getAsJsonObject()
        var errorMessage = ""
        if (r2 != null) {
            if (r2.has("message")) {
                try {
                    val rr = r2.get("message")
                    errorMessage =
                        when (r2.get("message")) {
                            is JsonObject -> r2.get("message") as String
                            is JsonArray -> r2.get("message") as String
                            is JsonPrimitive ->
                                try {
                                    rr.getAsString()
                                } catch (ex: Exception) {
                                    Logger2.warn("Json parse expected : String, actual: $rr")
                                    null
                                } ?: ""
                            else -> ""
                        }
                }
                catch (e: Exception) {
                    Logger2.debugException(e)
                }
            }
        }

        var errorCode = 0
        val r3 = json.getAsJsonObject()
        if (r3 != null) {
            if (r3.has("code")) {
                try {
                    errorCode = when (r3.get("code")) {
                        is JsonObject -> r3.get("code") as Int
                        is JsonArray -> r3.get("code") as Int
                        is JsonPrimitive -> {
                            val rr = r3.get("code")
                            try {
                                // A non-numeric primitive such as "abc" makes getAsInt throw,
                                // which gives code 0.
                                rr.getAsInt()
                            } catch (ex: Exception) {
                                Logger2.warn("Json parse expected : Integer, actual: $rr")
                                0
                            }
                        }
                        else -> 0
                    }
                } catch (e: Exception) {
                    Logger2.debugException(e)
                }
            }
        }

        return SendbirdException(errorMessage, errorCode)
    }


    /**
     * Stats use the endpoint's own url() and the uppercased method, not the full request URL.
     */
    fun execute(request: HttpRequest): JsonObject {
        val endpoint = request.url
        val apiName = request.method

        val startTime = System.currentTimeMillis()

        try {
            // getAndSet(false) consumes the flag, so the throw below happens only once per
            // cancellation and is recorded by the Throwable branch.
            if (canceled.getAndSet(false)) {
                Logger2.devWithTag(LogTag.API, "The request already canceled")
                throw SendbirdException("Canceled", 800240)
            }

            logRequest(request)

            // The call is stored before it runs, so it is reachable in `call` for the whole
            // blocking execute().
            val c = httpClient.newCall(request)

            call.set(c)
            val t1 = System.currentTimeMillis()
            // Tags socket traffic from this thread so Android's TrafficStats can attribute its
            // network usage.
            TrafficStats.setThreadStatsTag(24)
            val response = c.execute()
            // Elapsed time comes from the response's own send and receive stamps, so it leaves out
            // parsing. The success stat is written only after parsing succeeds, and a parse error
            // thrown below records a single failed stat in the catch.
            val elapsedMs = response.receivedResponseAtMillis - response.sentRequestAtMillis
            val result = parseResponse(response)
            this.recordStat(this.endpoint.url(), apiName.uppercase(), true, elapsedMs, null, null)

            return result
        } catch (e: IOException) {
            Logger2.devExceptionWithTag(LogTag.API, e)

            val elapsedMs = System.currentTimeMillis() - startTime
            var exMsg = "Request($apiName $endpoint) failed."
            // A cancellation suppresses the other reasons; otherwise any combination of the three
            // state checks can appear together.
            if (canceled.get()) {
                exMsg += "Request canceled."
            } else {
                if (ConnectionHelper.currentUser() == null) {
                    exMsg += "User disconnected (logged out)."
                }
                if (!appInfo.active) {
                    exMsg += "Network offline."
                }
                if (ConnectionHelper.connectionState() != ConnectionState.OPEN) {
                    exMsg += "Connection closed. Current state: ${ConnectionHelper.connectionState()}."
                }
            }

            exMsg += "IOException: ${e.message}."
            // A cancelled request gets code 800240, while any other IOException becomes
            // ServerUnreachableException.
            val sendbirdException = if (canceled.get()) SendbirdException(800240, exMsg, e) else ServerUnreachableException(exMsg, e)
            this.recordStat(this.endpoint.url(), apiName.uppercase(), false, elapsedMs, sendbirdException.errorCode, sendbirdException.message)
            Logger2.devExceptionWithTag(LogTag.API, sendbirdException)
            throw sendbirdException
        } catch (e: Throwable) {
            Logger2.devExceptionWithTag(LogTag.API, e)

            val elapsedMs = System.currentTimeMillis() - startTime
            // The message carries the request line followed by the full stack trace text.
            val errorMessage = "\n                Request($apiName $endpoint) failed. \n                ${Log.getStackTraceString(e)}\n            ".trimIndent()
            val sendbirdException = if (e is SendbirdException) e else SendbirdException(errorMessage, 800220)
            this.recordStat(this.endpoint.url(), apiName.uppercase(), false, elapsedMs, sendbirdException.errorCode, sendbirdException.message)
            Logger2.devExceptionWithTag(LogTag.API, sendbirdException)
            throw sendbirdException
        } finally {
            this.call.set(null)
        }
    }

    /**
     * Chooses one of three log styles from the endpoint type: session creation, isLogged endpoints
     * at DEBUG, and every other endpoint at DEV with its type() added.
     */
    fun logResponse(apiName: String, endpoint: HttpUrl, statusCode: Int, request: HttpResponse, body: Any) {
        // OkHttp has no handshake for a plaintext connection, so the protocol then prints as
        // "null".
        val httpProtocol = request.handshake?.tlsVersion?.javaName

        // Bodies of these responses are only shown at the internal log level
        if (this.endpoint is SessionCreateRequest) {
            // Both a line with the body skipped at DEBUG and a full line at INTERNAL go to
            // logLowestLevel, so the body is never in the DEBUG-level text.
            if (Logger2.minLevel.order <= LogLevel.DEBUG.order) {
                val slowDebugLog = "API response $httpProtocol [$apiName $endpoint] - $statusCode { BODY SKIPPED }"
                val internalLog = "API response $httpProtocol [$apiName $endpoint] - $statusCode $body"
                Logger2.logLowestLevel(LogTag.API, Pair(LogLevel.DEBUG, slowDebugLog), Pair(LogLevel.INTERNAL, internalLog))
            }

        } else if (this.endpoint.isLogged()) {
            if (Logger2.isEnabled(LogLevel.DEBUG)) {
                Logger2.debugWithTag(LogTag.API, "API response $httpProtocol [$apiName $endpoint] - $statusCode $body")
            }

        } else {
            if (Logger2.isEnabled(LogLevel.DEV)) {
                Logger2.devWithTag(LogTag.API, "API response ${this.endpoint.type()} $httpProtocol [$apiName $endpoint] - $statusCode $body")
            }
        }
    }

    companion object {

        /**
         * Sits in the companion so it can be called without an instance; it logs only the method
         * and URL, never headers or body.
         */
        fun logRequest(request: HttpRequest) {
            val apiName = request.method
            val endpoint = request.url
            Logger2.debugWithTag(LogTag.API, "API request [$apiName $endpoint]")
        }
    }
}
