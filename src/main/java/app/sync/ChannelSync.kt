package app.sync

import app.channel.ChannelEventHandler
import app.channel.getSyncTokenKey
import app.channel.state.ChatContext
import app.channel2.ChannelType
import app.channel2.GroupChannel
import app.chat.query.GroupChannelListQuery
import app.command3.SyncType
import app.log.LogTag
import app.log.Logger2
import extension.addIfNonNull as addIfNotNull
import app.workflow.CommonUtils
import chat.query.MyGroupChannelListQuery
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import error.SendbirdException
import util.executor.ApiResult
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Pages through group channel lists with the query's token, passing each page to the callback
 * until the query has no next page, the context disconnects or the base running check fails. The
 * query object is changed in place, and its token and hasNext advance with every page.
 */
internal class ChannelSync(
        context: ChatContext,
        channelManager: ChannelEventHandler,
        internal val params: GroupChannelListQuery,
        private val syncTag: String
) : BaseSync<ChannelSyncResult>(context, channelManager) {

    /**
     * Copied into each request's isExplicitRequest flag just before the request is sent.
     */
    internal var useCache = true

    override val name: String get() {
        // Falls back to an empty string when simpleName is null.
        return ChannelSync::class.simpleName ?: ""
    }

    /**
     * Synchronized on this instance, so two run3 calls on the same ChannelSync cannot interleave
     * their updates to params.token and params.hasNext.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun run3(callback: ResultCallback<ChannelSyncResult>) {
        Logger2.debugWithTag(LogTag.CHANNEL_SYNC, "[$syncTag] query order: ${params.order}, limit: ${params.limit}, hasNext: ${params.hasNext}")
        // Set before the loop, whose condition includes super.isRunning.
        setLifeCycle(LifeCycle.RUNNING)
        try {
            // Each pass fetches and delivers one page. The loop ends once a page with an empty
            // next token sets hasNext to false, or once the context is no longer connected.
            while (isRunning) {
                val channels = try {
                    fetchNextBlock()
                } catch (e: Exception) {
                    // Only error code 400111 is recovered from. Any other exception, including
                    // SendbirdException with another code, is wrapped with code 0 and thrown,
                    // which skips the callback and runs the finally block.
                    if (e !is SendbirdException || e.errorCode != 400111) {
                        throw SendbirdException(0, e)
                    }
                    // For 400111 the token is cleared and written under the order's sync token
                    // key, and hasNext is forced true. The next pass therefore starts from the
                    // first page instead of ending the loop.
                    params.token = ""
                    CommonUtils.senary.putString(params.order.getSyncTokenKey(), params.token)
                    params.hasNext = true
                    continue
                }
                // The list is copied before it is handed out. The token given is the already
                // advanced one for the following page.
                callback.onResult(ChannelSyncResult(params.token, ArrayList(channels), params.hasNext))
            }
        } finally {
            // This runs after a normal exit or an exception. The state is DONE only when no pages
            // remain; otherwise it is DISPOSED, for example after a disconnect or an error with
            // pages left.
            if (!params.hasNext) {
                setLifeCycle(LifeCycle.DONE)
            } else {
                setLifeCycle(LifeCycle.DISPOSED)
            }
        }
        Logger2.debugWithTag(LogTag.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    @get:Throws(SendbirdException::class)
    override val isRunning: Boolean get() {
        Logger2.devWithTag(LogTag.CHANNEL_SYNC,
                "lifeCycle: ${lifeCycle.toString()}, useCache: ${context.isConnected()}, hasNext: ${params.hasNext}")
        // All three must hold, so a disconnect stops the loop after the current page even when
        // hasNext is still true.
        return super.isRunning && context.isConnected() && params.hasNext
    }

    /**
     * only accessible for ChannelSync
     */
    @Throws(Exception::class)
    private fun fetchNextBlock(): List<GroupChannel?> {
        Logger2.dev(">> ChannelSync::nextBlocking(). hasNext: ${params.hasNext}, token: ${params.token}")
        val sqp = params.params
        val request = MyGroupChannelListQuery(
                params.token,
                params.limit,
                params.includeEmpty,
                params.includeFrozen,
                params.order.value,
                params.metaDataOrderKey,
                sqp.queryMode,
                sqp.memberIds,
                params.userIdsIncludeFilterQueryType,
                params.searchQuery,
                params.searchFields,
                params.customTypeStartsWithFilter,
                params.myMemberStateFilter,
                params.channelUrlsFilter,
                params.channelNameContainsFilter,
                params.customTypesFilter,
                params.includeMetadata,
                params.superChannelFilter,
                params.publicChannelFilter,
                params.unreadChannelFilter,
                params.hiddenChannelFilter,
                params.metaDataKey,
                params.metaDataValues,
                params.metaDataValueStartsWith,
                params.includeChatNotification,
                params.createdBefore,
                params.createdAfter,
                context.currentUser,
                SyncType.BACK_SYNC)
        request.isExplicitRequest = useCache
        // A failure result is thrown as its own exception, so the catch in run3 can inspect its
        // error code.
        val json = when (val result = requestOrThrow(request)) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> throw result.exception
        }

        // A missing or unreadable "next" counts as empty. In that case hasNext becomes false and
        // the token becomes "", so the loop ends after this page is delivered.
        val next = json.getAsOrNull<String>("next") ?: ""
        if (next.isEmpty()) {
            params.hasNext = false
        }
        params.token = next
        // The response-level "ts", which may be null, is attached through addIfNotNull to every
        // channel object before caching.
        val ts = json.getAsOrNull<Long>("ts")
        // Entries in "channels" that are not objects are dropped, and a missing array gives an
        // empty list.
        val channels: List<JsonObject>? = json.getAsOrNull<JsonArray>("channels")
                ?.mapNotNull { it.asOrNull<JsonObject>() }
        val channelObjects = (channels ?: emptyList()).apply {
            for (channel in this) {
                channel.addIfNotNull("ts", ts)
            }
        }
        // Cache results that are not GroupChannel instances are discarded.
        return channelManager.cacheManager.channelCache.loadChannelsByType(ChannelType.GROUP, channelObjects, true)
                .mapNotNull { it as? GroupChannel }
    }
    override fun toString(): String {
        return "ChannelSync(query=$params) ${super.toString()}"
    }
}

/**
 * Reads the value under [key] as [T]; null when the key is missing or the value has another type.
 */
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // Primitives go through asOrNull. Objects and arrays are cast to T, and a mismatch such as
    // getAsOrNull<String> on an array throws ClassCastException, which is logged and gives null.
    if (!has(key)) return null
    return try {
        // A JsonNull value falls to else and returns null.
        when (get(key)) {
            is JsonPrimitive -> get(key).asOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger2.e(e)
        null
    }
}

/**
 * Converts this element to [T]; null when it cannot be converted.
 */
private inline fun <reified T : Any> JsonElement.asOrNull(): T? {
    return try {
        // Dispatch is on the requested class. For example, asOrNull<Long>() on the primitive "123"
        // gives 123L, while "abc" throws NumberFormatException, which is caught and gives null.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            Int::class -> asInt as T
            Long::class -> asLong as T
            Float::class -> asFloat as T
            Double::class -> asDouble as T
            BigDecimal::class -> asBigDecimal as T
            BigInteger::class -> asBigInteger as T
            Char::class -> asCharacter as T
            String::class -> asString as T
            Boolean::class -> asBoolean as T
            JsonObject::class -> asJsonObject as T
            JsonPrimitive::class -> asJsonPrimitive as T
            JsonArray::class -> asJsonArray as T
            JsonNull::class -> asJsonNull as T
            // Requested types not listed here give null without logging.
            JsonElement::class -> this as T
            else -> null
        }
    } catch (e: Exception) {
        // Failed conversions of JsonNull are silent, and other failures log the expected type with
        // the actual value.
        if (this !is JsonNull) {
            Logger2.dev("Json parse expected : ${T::class.java.simpleName}, actual: $this")
        }
        null
    }
}
