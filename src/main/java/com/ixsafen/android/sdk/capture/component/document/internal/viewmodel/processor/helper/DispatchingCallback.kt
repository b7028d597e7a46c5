/*
 * Acts as both an RxJava mapping function and a JSON result callback, with the constructor's
 * branch number choosing what each method does. In apply, branch 0 hands the input to the
 * auto-capture helper along with a capture rect. Every other branch builds a stream that first
 * runs a navigation action, then waits for proof-of-address submissions on the view model's UI
 * event stream and switches to an upload per document id. In onResult, branch 0 refreshes an open
 * channel's participant count and notifies a completion handler. Every other branch advances a
 * paged member query and delivers the parsed members. target and context must have the types the
 * chosen branch casts them to, otherwise a ClassCastException is thrown.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper

import app.channel2.OpenChannel
import app.channel2.ResetCallback
import app.channel2.ResultFailureHandler
import app.command.ReceiveSBCommand
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.command3.ResultCallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.MemberListHandler
import log.Logger
import app.channel.member.Member
import app.workflow.ActionRunner
import app.workflow.CompletionNavigator
import app.workflow.DispatchFunction
import app.workflow.PropertyMapper
import app.workflow.ResultMapper
import app.workflow.CommonUtils
import app.workflow.UploadTask
import app.workflow.CaptureFlowContract
import predicate.ResultFilter
import chat.channel.request.ChannelMembersQuery
import chat.channel.request.ErrorResultSenderA
import chat.channel.request.MemberListResultSender
import util.executor.ResponseDispatcher
import util.executor.ApiResult
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KProperty1

/**
 * target and context are untyped, so any mismatch with the branch only fails at call time, when
 * the cast runs.
 */
class DispatchingCallback(
    @JvmField val branch: Int,
    @JvmField val target: Any,
    @JvmField val context: Any,
) : Function<Any, Any>, ResultCallback<JsonObject> {
    
    // <editor-fold desc="Function">
    override fun apply(input: Any): Any =
        when (branch) {
            // In this branch the input must be a Pair, and target and context must be the helper
            // and the rect.
            0 -> DocumentCaptureComponentAutoCaptureHelper.process(
                target as DocumentCaptureComponentAutoCaptureHelper,
                context as DocumentCaptureRect,
                input as Pair<*, *>
            )
            
            else -> {
                // Any branch other than 0 ends up here, so branch 1 and branch 7 behave the same.
                val completionNavigator = target as CompletionNavigator
                val viewModel = context as WorkflowViewModel
                val uploadPoa = input as UploadTask.ProofOfAddress
                
                // The subject is exposed through hide(). Its events are narrowed to PoaHostResult,
                // mapped to their poaHostResult property, filtered again and narrowed to
                // document-submitted results.
                with(
                    viewModel.uiEventSubject.hide()
                        .filter(
                            CommonUtils()
                        ).cast(
                            CaptureFlowContract.FlowEvent.PoaHostResult::class.java
                        ).map(
                            PropertyMapper(0, CaptureFlowContract.FlowEvent.PoaHostResult::poaHostResult as KProperty1<Any, Any?>)
                        ).filter(
                            ResultFilter()
                        ).cast(
                            PoaHostFragment.PoaResult.OnDocumentSubmittedResult::class.java
                        )
                ) {
                    // andThen subscribes to the event stream only after the navigator action has
                    // completed, so only events emitted after that point are seen. Each event is
                    // then reduced to its documentId.
                    with(
                        Completable.fromAction(
                            ActionRunner(completionNavigator, 0)
                        ).andThen(
                            this
                        ).map(
                            ResultMapper(0, PoaHostFragment.PoaResult.OnDocumentSubmittedResult::documentId as KProperty1<Any, Any?>)
                        )
                    ) {
                        // switchMap drops the upload stream of the previous document id as soon as
                        // a newer id arrives, so only the latest submission keeps running.
                        switchMap {
                            DispatchFunction(
                                0,
                                completionNavigator,
                                uploadPoa
                            ).apply(it) as ObservableSource<Any>
                        }
                    }
                }
            }
        }
    
    // </editor-fold>
    
    // <editor-fold desc="OnResult">
    override fun onResult(result: ApiResult<JsonObject>) {
        when (branch) {
            0 -> (target as OpenChannel).apply {
                val handler = this@DispatchingCallback.context as CompletionNotifier
                when (result) {
                    is ApiResult.Success -> {
                        // The success value is cast through Any to the command type whose json
                        // holds the response body.
                        val success = (result.value as Any) as ReceiveSBCommand
                        // The channel's cached entry, keyed by its url, is removed before the
                        // count is updated.
                        OpenChannel.removeFromCache(url)
                        // The count changes only when participant_count is present and converts to
                        // Int. Otherwise the old count is kept.
                        success.json.getAsOrNull<Int>(
                            "participant_count"
                        )?.also { participantCount ->
                            this.participantCount = participantCount
                        }
                        ResponseDispatcher.dispatch(
                            ResetCallback,
                            handler
                        )
                    }
                    
                    is ApiResult.Failure ->
                        ResponseDispatcher.dispatch(
                            ResultFailureHandler(result),
                            handler
                        )
                }
            }
            
            else -> (target as ChannelMembersQuery).apply {
                val handler = this@DispatchingCallback.context as MemberListHandler
                when (result) {
                    is ApiResult.Success -> {
                        // The value is nullable here. A missing or non-string next field leaves an
                        // empty token.
                        val success = result.value as JsonObject?
                        token = success?.getAsOrNull<String>("next") ?: ""
                        // An empty token also occurs when next is present but is the empty string,
                        // and in both cases paging stops.
                        if (token.isEmpty()) {
                            // No next token means there are no more pages
                            hasMore = false
                        }
                        
                        // Entries that are not objects are dropped. For example, members [{...},
                        // 3] yields one member, because the conversion of 3 fails and gives null.
                        val memberList = success!!.getAsOrNull<JsonArray>("members")
                            ?.mapNotNull { it.asTypeOrNull<JsonObject>() }
                            ?: emptyList()
                        
                        // The in-progress flag is cleared before dispatching on both paths, so the
                        // handler can start the next page.
                        inProgress = false
                        ResponseDispatcher.dispatch(MemberListResultSender(
                            memberList.map { entry -> Member(context, entry) }
                        ), handler)
                    }
                    
                    is ApiResult.Failure -> {
                        inProgress = false
                        ResponseDispatcher.dispatch(
                            ErrorResultSenderA(result),
                            handler
                        )
                    }
                }
            }
        }
    }
// </editor-fold>

    // Reads [key] as [T]: primitives are converted, objects and arrays are cast; failures are logged and give null.
    private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
        // A missing key gives null without logging. A key holding JSON null falls into the else
        // case below.
        if (!has(key)) return null
        return try {
            when (get(key)) {
                is JsonPrimitive -> get(key).asTypeOrNull<T>()
                is JsonObject -> get(key) as T
                is JsonArray -> get(key) as T
                else -> null
            }
        } catch (e: Exception) {
            // The reified casts throw ClassCastException when the stored element is not a T, and
            // that exception ends up here.
            Logger.logException(e)
            null
        }
    }

    // Converts the element to [T]; a failed conversion is logged unless the element is JSON null.
    private inline fun <reified T> JsonElement.asTypeOrNull(): T? =
        try {
            // The match is on the exact class, so a supertype such as Number gives null without
            // any log. Gson's primitive getters parse strings, so "12" read as Int gives 12, while
            // "abc" throws.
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
                JsonElement::class -> this as T
                else -> null
            }
        } catch (e: Exception) {
            // A failed conversion of JSON null is treated as an expected absence and is not
            // logged.
            if (this !is JsonNull) {
                Logger.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
            }
            null
        }
}
