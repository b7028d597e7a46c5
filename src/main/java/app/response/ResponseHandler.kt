/*
 * Routes one asynchronous outcome to the matching handling code. The integer kind chooses which
 * branch runs and how the untyped target and payload are cast. As a result callback it handles
 * three cases: kind 0 stores push device info in a session and persists it as JSON, kind 1 builds
 * a parent message plus following messages from a "messages" array, and any other kind reads a
 * paging token and an "operators" array into users. As a guard block it reschedules a transport
 * context, and as a consumer it forwards a value to a presenter.
 */
package app.response

import app.channel.broadcast.ListResultHandler
import app.channel.broadcast.RecipientListHandler
import app.command3.ResultCallback
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import com.sendbird.android.internal.user.PushDeviceInfo
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import error.MalformedDataException
import error.SendbirdException
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import guard.Guard
import io.reactivex.rxjava3.functions.Consumer
import json.GsonHolder
import app.log.Logger2
import app.channel.member.User
import message.BaseMessage2
import message.FailureCallback
import message.MessageFactory
import message.SendAllAction
import message.SubmitCallback
import app.model2.SessionHolder
import request.ChannelState
import request.ErrorResultSender
import request.MemberListResultSender
import transport.TransportContext
import app.util2.AppUtils

/**
 * The target and payload have no fixed type, and each branch casts them for its kind. A mismatched
 * pairing therefore throws ClassCastException at the cast, not at construction.
 */
class ResponseHandler(
    val kind: Int,
    val target: Any,
    val payload: Any
) : Guard.Block, Consumer<Any>, ResultCallback {

    /**
     * Only Success and Failure are acted on, so any other result passes through every branch
     * without effect. Outcomes reach callers only through ResponseDispatcher.
     */
    override fun onResult(r: ApiResult<*>) {
        when (kind) {
            0 -> {
                val target = target as SessionHolder
                val pushDeviceInfo = payload as PushDeviceInfo
                // The session field is assigned before persisting, so the in-memory and stored
                // copies hold the same object. A failure only logs and keeps the previous info.
                if (r is ApiResult.Success) {
                    Logger2.dev("updating device push info succeeded ${r.value}")
                    target.pushDeviceInfo = pushDeviceInfo
                    // The object just assigned is serialized through the shared Gson holder and
                    // stored under a fixed key.
                    AppUtils.putString(
                        "KEY_PUSH_DEVICE_INFO",
                        GsonHolder.gson.i(pushDeviceInfo)
                    )
                } else if (r is ApiResult.Failure) {
                    Logger2.dev("updating device push info failed ${r.error}")
                }
            }
            1 -> {
                val target = target as BaseMessage2
                val callback = payload as ListResultHandler

                val channelType = target.channelType
                val channelUrl = target.channelUrl

                if (r is ApiResult.Success) {
                    val response = r.value as JsonObject
                    // Reads "messages" defensively. A missing key, a JSON null or a value that
                    // cannot be used as an array yields null instead of an exception, and the
                    // mapping below turns that null into an empty list.
                    val messagesArray: JsonArray? = if (response.has("messages")) {
                        try {
                            when (response.get("messages")) {
                                is JsonPrimitive -> {
                                    val value = response.get("messages")
                                    // A primitive is not an array, so this conversion throws, and
                                    // the value is logged and replaced by null.
                                    try {
                                        value.asJsonArray
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger2.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $value")
                                        }
                                        null
                                    }
                                }
                                // Any other element type fails the cast and is logged below
                                is JsonObject, is JsonArray -> response.get("messages") as JsonArray
                                else -> null
                            }
                        } catch (e: Exception) {
                            // Any exception during the lookup, including a failed cast, is logged
                            // at error level and treated as an absent array.
                            Logger2.error(e)
                            null
                        }
                    } else {
                        null
                    }
                    // Keeps only elements that are objects. For example, [obj, 5, obj] gives two
                    // objects and logs the 5, while JSON nulls are dropped without logging.
                    val messagesJson = messagesArray?.mapNotNull { element ->
                        try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger2.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element")
                            }
                            null
                        }
                    } ?: emptyList()

                    // The first object becomes the parent message and the rest follow it. With
                    // three objects, the parent comes from index 0 and up to two requests come
                    // from indices 1 and 2.
                    try {
                        // An empty list throws before the factory runs, and a null from the
                        // factory for the first object also throws. A parent therefore always
                        // exists once this statement completes.
                        val parentMessage = MessageFactory.create(
                            target.context(),
                            target.channelManager(),
                            messagesJson.firstOrNull() ?: throw MalformedDataException("Failed to parse parentMessage. response=$response"),
                            channelUrl,
                            channelType
                        ) ?: run {
                            // first() cannot fail here because firstOrNull already returned an
                            // element.
                            val e = MalformedDataException("Failed to parse parentMessage. response=${messagesJson.first()}")
                            Logger2.warn(e.message)
                            throw e
                        }

                        // Later objects that the factory cannot build are skipped instead of
                        // failing the whole result.
                        val requests = messagesJson.subList(1, messagesJson.size).mapNotNull {
                            MessageFactory.create(
                                target.context(),
                                target.channelManager(),
                                it,
                                channelUrl,
                                channelType
                            )
                        }
                        ResponseDispatcher.dispatch(SendAllAction(parentMessage, requests), callback)
                    } catch (e: SendbirdException) {
                        // Errors raised while building are reported to the same callback through
                        // SubmitCallback instead of propagating out of onResult.
                        ResponseDispatcher.dispatch(SubmitCallback(e), callback)
                    }
                } else if (r is ApiResult.Failure) {
                    // Transport failures skip parsing and go straight to the callback wrapped in
                    // FailureCallback.
                    ResponseDispatcher.dispatch(FailureCallback(r), callback)
                }
            }
            else -> {
                val target = target as ChannelState
                val callback = payload as RecipientListHandler

                if (r is ApiResult.Success) {
                    // The body may be null here. In that case "next" falls back to an empty
                    // string.
                    val responseObject = r.value as JsonObject?

                    val next: String = if (responseObject != null) {
                        (if (responseObject.has("next")) {
                            try {
                                when (responseObject.get("next")) {
                                    is JsonPrimitive -> {
                                        val value = responseObject.get("next")
                                        try {
                                            // A string or number primitive yields its text, so a
                                            // JSON number 5 becomes "5".
                                            value.asString
                                        } catch (e: Exception) {
                                            if (value !is JsonNull) {
                                                Logger2.dev("Json parse expected : ${String::class.java.simpleName}, actual: $value")
                                            }
                                            null
                                        }
                                    }
                                    // Any other element type fails the cast and is logged below
                                    is JsonObject, is JsonArray -> responseObject.get("next") as String
                                    else -> null
                                }
                            } catch (e: Exception) {
                                Logger2.error(e)
                                null
                            }
                        } else {
                            null
                        }) ?: ""
                    } else {
                        ""
                    }
                    // The token is always overwritten, even with an empty string. For example,
                    // "next":"abc" stores "abc" and leaves hasMore alone, while a missing or null
                    // "next" stores "" and sets hasMore to false.
                    target.token = next
                    // hasMore is only cleared here and is never set back to true in this code.
                    if (next.isEmpty()) target.hasMore = false

                    // A missing body fails here, after the token has been stored
                    val operatorsArray: JsonArray? = if (responseObject!!.has("operators")) {
                        try {
                            when (responseObject.get("operators")) {
                                is JsonPrimitive -> {
                                    val value = responseObject.get("operators")
                                    try {
                                        value.asJsonArray
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger2.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $value")
                                        }
                                        null
                                    }
                                }
                                is JsonObject, is JsonArray -> responseObject.get("operators") as JsonArray
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger2.error(e)
                            null
                        }
                    } else {
                        null
                    }
                    // Applies the same object-only filtering as for messages. A null array stays
                    // null here and becomes an empty list below.
                    val operatorsJson = operatorsArray?.mapNotNull { element ->
                        try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger2.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element")
                            }
                            null
                        }
                    }

                    // Each remaining operator object becomes one User bound to the channel's
                    // context, in response order.
                    val members =
                        (operatorsJson ?: emptyList()).map { User(target.context, it) }

                    // Loading is cleared before dispatch on both success and failure, so the flag
                    // is already false when the callback runs.
                    target.isLoading = false
                    ResponseDispatcher.dispatch(
                        MemberListResultSender(
                            members
                        ),
                        callback
                    )
                } else if (r is ApiResult.Failure) {
                    target.isLoading = false
                    ResponseDispatcher.dispatch(ErrorResultSender(r), callback)
                }
            }
        }
    }

    /**
     * Hands the payload context to the target's scheduler with kind + 1; for example, kind 0
     * schedules with 1. The block's own result is always null.
     */
    override fun execute(): Any? {
        (target as TransportWorker).scheduler.schedule(payload as TransportContext, kind + 1)
        return null
    }

    /**
     * Every kind takes the single else branch. The presenter, the payload list, the kind and the
     * received value cast to Int? are passed to the helper on the presenter type, and a null value
     * passes through as null.
     */
    override fun accept(t: Any?) {
        when (kind) {
            else -> {
                LivenessConfirmationPresenter.a(
                    target as LivenessConfirmationPresenter,
                    payload as List<Nothing>,
                    kind,
                    t as Int?
                )
            }
        }
    }

}
