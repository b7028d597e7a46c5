/*
 * Sends chat API requests over OkHttp. It picks one of three clients by the request's sync type
 * and issues a GET, PUT, POST or DELETE through a fresh ApiRequester. The long-timeout and
 * back-sync clients are derived from the lazily built base client with newBuilder, so they share
 * its interceptors, proxy selector, dispatcher and connection pool. Base URL and session key are
 * set separately, but send takes its session key as an argument. send fails before any I/O when a
 * required user is missing. cancelAll and evictConnections act on every client in clientsByType.
 */
package app.command3

import app.network.BackendOverride
import api.ApiRequester
import app.channel.state.ChatContext
import app.log.LogTag
import app.log.Logger2
import app.stats.StatManager
import app.tasks2.BackgroundTask
import app.util2.AppUtils
import app.workflow.CommonUtils.Companion.encodeAndJoin
import app.workflow.CommonUtils.Companion.urlEncode
import chat.init.ConnectionHelper
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.ConnectionRequiredException
import error.SendbirdException
import error.UnsupportedException
import http.HttpClient
import http.encoding.ContentDecodingInterceptor
import request.ApiRequest
import request.GetRequest
import request.ChannelRequest
import request.KeyedPostRequest
import request.PostRequest
import request.PushUpdateApiRequest
import util.executor.PerfTracer
import util.executor.QueryEntryFormatter
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class DefaultApiClient(
    val context: ChatContext,
    private var sessionKey: String?,
    private val config: StatManager
) : ApiClient {
    /**
     * Every request passes through content decoding and BackendOverride, and proxies are chosen by
     * SystemProxySelector.
     */
    private val baseClient: Lazy<HttpClient> = lazy {
        okhttp3.OkHttpClient.Builder().apply {
            interceptors().add(ContentDecodingInterceptor)
            addInterceptor(BackendOverride)
            proxySelector(SystemProxySelector())
        }.build()
    }
    private val longTimeoutClient = lazy {
        baseClient.value.newBuilder().apply {
            // 60000 ms is 60 seconds, set for both read and connect; all other settings stay as in
            // the base client.
            val duration = 60000L
            readTimeout(duration, TimeUnit.MILLISECONDS)
            connectTimeout(duration, TimeUnit.MILLISECONDS)
        }.build()
    }
    private val backSyncClient = lazy {
        // This client is a copy of the base settings with nothing changed; it exists so BACK_SYNC
        // has its own entry.
        baseClient.value.newBuilder().build()
    }

    /**
     * Reading this map forces all three lazy clients to be built.
     */
    internal val clientsByType by lazy {
        mapOf(
            SyncType.DEFAULT.value to baseClient.value,
            SyncType.LONG.value to longTimeoutClient.value,
            SyncType.BACK_SYNC.value to backSyncClient.value
        )
    }

    /**
     * Holds the requester of each keyed POST while it runs. A second request with the same key
     * overwrites the entry, and whichever call finishes first removes the key for both.
     */
    private val keyedCalls: Lazy<ConcurrentHashMap<String, ApiRequester>> = lazy {
        ConcurrentHashMap()
    }

    init {
        PerfTracer.mark("ac1")
        // During construction, a BackgroundTask holding this client is handed to the connection
        // helper's executor, with PerfTracer marks around that step.
        AppUtils.executeOrCall(ConnectionHelper.executor, BackgroundTask(this, 4))
        PerfTracer.mark("ac2")
    }


    /**
     * Only stores the key. send uses its own sessionKey argument, which shadows this field.
     */
    override fun setSessionKey(sessionKey: String) {
        this.sessionKey = sessionKey
    }

    /** The host that requests go to. */
    @Volatile
    internal var baseUrl: String? = null

    /**
     * baseUrl is written without a lock and is volatile, so a send on another thread reads the
     * latest value.
     */
    override fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    @Throws(SendbirdException::class)
    override fun send(request: ChannelRequest, sessionKey: String?): JsonObject {
        Logger2.devWithTag(
            LogTag.API, "send("
            + "request: " + "${request.javaClass.simpleName}=" +
                    "{url=${request.url()}, " +
                    "isCurrentUserRequired=${request.isSendingAllowed()}, " +
                    "currentUser=${request.requester()}, " +
                    "customHeader=${request.headers()}, " +
                    "okHttpType=${request.type()}, " +
                    "isSessionKeyRequired=${request.requiresAuth()}" +
                    ")"
        )
        // Logs only whether a key is present, never the key itself.
        Logger2.devWithTag(LogTag.API, "hasSessionKey: " + (sessionKey != null))
        // Fails before any network I/O when a user is required but none is set (the request's own
        // or, for a request that names none, the connected one).
        if (request.isSendingAllowed() && (request.requester() ?: context.currentUser) == null) {
            throw ConnectionRequiredException("currentUser is not set when trying to send a request. (${request.url()})")
                .also {
                    Logger2.warn(it.message)
                }
        }

        // A type value with no entry in the map falls back to the base client.
        val client = clientsByType[request.type().value] ?: baseClient.value

        // A new requester is built for each call. A null baseUrl is passed as the empty string,
        // and sessionKey here is the method argument.
        val apiRequester = ApiRequester(
            endpoint = request,
            appInfo = context,
            httpClient = client,
            baseUrl = baseUrl ?: "",
            customHeaders = request.headers(),
            sendSessionKey = request.requiresAuth(),
            sessionKey = sessionKey,
            statCollector = config
        )

        // The branches are tested in order, so a request that matches more than one type takes the
        // first one.
        val response: JsonObject = when (request) {
            is GetRequest -> {
                // Pairs whose key or value fails to encode (null from urlEncode) are dropped. A
                // multi-value key is written after the single-value pairs, so it overwrites a
                // single value with the same key. HashMap gives no fixed order, so query
                // parameters may come out in any order.
                val paramMap = HashMap<String, String>()
                request.params()?.forEach { (key, value) ->
                    val key2 = urlEncode(key) ?: return@forEach
                    val value2 = urlEncode(value) ?: return@forEach
                    paramMap[key2] = value2
                }
                request.multiValueParams().forEach { key, values ->
                    val key2 = urlEncode(key) ?: return@forEach
                    val value2 = encodeAndJoin(values) ?: return@forEach
                    paramMap[key2] = value2
                }
                // With params, the url is the request url, then "?", then the entries joined by
                // "&" through QueryEntryFormatter. With none, the request url is used unchanged.
                val url = if (paramMap.isNotEmpty()) {
                    request.url() + "?" + paramMap.entries.joinToString("&", transform = QueryEntryFormatter)
                } else {
                    request.url()
                }

                apiRequester.buildRequest(url).also {
                    it.get()
                }.build().let {
                    apiRequester.execute(it)
                }
            }

            is PushUpdateApiRequest -> {
                val url = request.url()
                val requestBody = request.body()
                apiRequester.buildRequest(url).also {
                    it.put(requestBody)
                }.build().let {
                    apiRequester.execute(it)
                }
            }

            is PostRequest -> {
                // Only KeyedPostRequest instances go into keyedCalls; the key is registered before
                // the call starts.
                val isKeyedRequest = request is KeyedPostRequest
                val keyedRequests = keyedCalls.value
                if (isKeyedRequest) {
                    keyedRequests[(request as KeyedPostRequest).key] = apiRequester
                }

                val url = request.url()
                val requestBody = request.body()
                apiRequester.buildRequest(url).also {
                    it.post(requestBody)
                }.build().let {
                    try {
                        apiRequester.execute(it)
                    } finally {
                        if (isKeyedRequest) {
                            // Runs whether execute returns normally or throws.
                            keyedRequests.remove((request as KeyedPostRequest).key)
                        }
                    }
                }
            }

            is ApiRequest -> {
                // Encodes the parameters the same way as the GET branch, but reads params and
                // multiValueParams as properties and sends the body with DELETE.
                val paramMap = HashMap<String, String>()
                request.params?.forEach { (key, value) ->
                    val key2 = urlEncode(key) ?: return@forEach
                    val value2 = urlEncode(value) ?: return@forEach
                    paramMap[key2] = value2
                }
                request.multiValueParams.forEach { key, values ->
                    val key2 = urlEncode(key) ?: return@forEach
                    val value2 = encodeAndJoin(values) ?: return@forEach
                    paramMap[key2] = value2
                }
                val url = if (paramMap.isNotEmpty()) {
                    request.url() + "?" + paramMap.entries.joinToString("&", transform = QueryEntryFormatter)
                } else {
                    request.url()
                }
                val requestBody = request.body
                apiRequester.buildRequest(url).also {
                    it.delete(requestBody)
                }.build().let {
                    apiRequester.execute(it)
                }
            }

            // A request that is none of GET, PUT, POST or DELETE has no way to be sent.
            else -> throw UnsupportedException("${request.javaClass.simpleName}: ")
        }

        return response
    }

    /**
     * Holds each dispatcher's lock while cancelling its queued calls and then its running ones.
     * The derived clients share the base dispatcher, so the same calls can be visited more than
     * once.
     */
    override fun cancelAll() {
        Logger2.dev("Cancel all API calls.")
        clientsByType.values.forEach { client ->
            client.dispatcher.run {
                synchronized(this) {
                    // The dispatcher's public lists: queued async calls, then the running ones
                    // (async and sync alike).
                    for (call in queuedCalls()) {
                        call.cancel()
                    }
                    for (call in runningCalls()) {
                        call.cancel()
                    }
                }
            }
        }
    }

    override fun evictConnections() {
        Logger2.dev("Evict all connections.")
        // Eviction runs on a new thread so the caller does not wait. runCatching covers only
        // starting that thread, not errors thrown inside it.
        runCatching {
            Thread(Runnable {
                clientsByType.values.forEach { c ->
                    c.connectionPool.evictAll()
                }
            }).start()
        }
    }
}
