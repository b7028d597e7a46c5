/*
 * Runs one of four background jobs chosen by kind, casting target and argument to the types that
 * job needs. Kind 0 hands an intent to the app's messaging service and returns a status code, kind
 * 1 stores remote config fetch settings, kind 2 loads the next page of a message collection and
 * reports it through the response dispatcher, and any other kind asks a repository's message
 * sender to run a sync. Kinds 2 and above report their outcome through callbacks rather than the
 * return value.
 */
package fi

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import app.channel2.BaseChannel
import app.channelquery.MessageListParams
import app.log.Logger2
import app.messagesync.CacheState
import app.messagesync.MessageRepository
import app.worker.FetchSettings
import app.worker.RemoteConfigFetcher
import app.stats.CacheEventType
import app.stats.StatMeasurePoint
import app.callbacks.TaggedCallback
import collection.BaseMessageCollection
import collection.PendingMessages
import collection.UpdateResultHandler
import util.executor.AnchorPoint
import util.executor.ResponseDispatcher
import util.executor.ListUtils
import error.SendbirdException
import app.channel.broadcast.MessageListResultHandler
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

class BackgroundTask(val kind: Int, val target: Any?, val argument: Any?) :
    Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                // Ends up holding the service class name to pin the intent to, or stays null when
                // it cannot be resolved, in which case the intent is restricted only by package.
                var pkg: String? = null
                val t = target as Context
                val targetIntent = argument as Intent
                val starter = ServiceStarter.getInstance()
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                // The incoming intent is queued on the shared starter; the intent actually started
                // below is a fresh one that carries only the action and package.
                starter.pendingIntents.offer(targetIntent)

                val intent = Intent("com.google.firebase.MESSAGING_EVENT")
                intent.setPackage(t.packageName)

                // The first successful lookup caches serviceClassName under the starter's lock,
                // and later calls reuse it without asking the package manager again.
                synchronized(starter) {
                    val cached = starter.serviceClassName
                    if (cached != null) {
                        pkg = cached
                    } else {
                        val ri = t.packageManager.resolveService(intent, 0)
                        val info = ri?.serviceInfo
                        if (info != null) {
                            val name = info.name
                            if (t.packageName == info.packageName && name != null) {
                                // A manifest name beginning with a dot is relative to the app
                                // package, so the package name is prepended to it.
                                if (name.startsWith(".")) {
                                    starter.serviceClassName = t.packageName + info.name
                                } else {
                                    starter.serviceClassName = info.name
                                }
                                pkg = starter.serviceClassName
                            } else {
                                Log.e(
                                    "FirebaseMessaging",
                                    "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + info.packageName + "/" + info.name
                                )
                            }
                        } else {
                            Log.e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                        }
                    }
                }

                val className = pkg
                if (className != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: " + className)
                    }
                    intent.setClassName(t.packageName, className)
                }

                // Status codes: -1 means the service started, 404 that no service matched, 401 a
                // SecurityException and 402 an IllegalStateException from starting in the
                // background.
                val error = try {
                    val name: ComponentName?
                    if (starter.hasWakeLockPermission(t)) {
                        name = WakeLockHolder.startWakefulService(t, intent)
                    } else {
                        name = t.startService(intent)
                        Log.d(
                            "FirebaseMessaging",
                            "Missing wake lock permission, service start may be delayed"
                        )
                    }
                    if (name == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e(
                        "FirebaseMessaging",
                        "Error while delivering the message to the serviceIntent",
                        e
                    )
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
                error
            }
            1 -> {
                val fetcher = target as RemoteConfigFetcher
                val settings = argument as FetchSettings
                val editor = fetcher.metadataClient
                // Both settings are written under frcInfoLock and committed together in one
                // synchronous commit.
                synchronized(editor.frcInfoLock) {
                    editor.frcMetadata
                        .edit()
                        .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                        .commit()
                }
                null
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val collection = target as BaseMessageCollection<BaseChannel>
                val handler = argument as MessageListResultHandler
                // The finally block hands these refs to UpdateResultHandler whatever happens, so
                // on failure it receives the wrapped exception and any result set before the
                // failure.
                val exceptionRef = AtomicReference<SendbirdException?>()
                val resultRef = AtomicReference<PendingMessages>()

                try {
                    collection.ensureInitialized()
                    if (collection.hasNext()) {
                        val lastMsg = collection.cachedMessages.latest()
                        // hasNoGap is true when the newest cached message is not newer than
                        // latestSyncedTs, or when nothing is cached, since the missing timestamp
                        // becomes Long.MIN_VALUE. It decides below whether the synced mark may
                        // advance.
                        val hasNoGap = (lastMsg?.createdAt
                            ?: Long.MIN_VALUE) <= collection.latestSyncedTs.get()
                        // The page is anchored at the newest cached message, falling back to the
                        // collection's starting point when the cache is empty.
                        val ts = lastMsg?.createdAt ?: collection.startingPoint
                        Logger2.debug(
                            ">> " + collection.className + "::loadNext(). latestMessage: " + lastMsg?.messageId + ", hasNoGap: " + hasNoGap + ", ts: " + ts
                        )
                        val repository = collection.messageRepository
                        Logger2.debug(">> MessageRepository::loadNext()")
                        val result = repository.loadNext2(repository.params.nextResultSize, ts, false)

                        // Only messages the cache did not already hold are kept, then
                        // removeResolvedMessages filters them against the upsert results, which
                        // travel alongside as a separate list.
                        val resolved = BaseMessageCollection.removeResolvedMessages(
                            collection.cachedMessages.addNew(result.messages),
                            result.upsertResults
                        )
                        resultRef.set(
                            PendingMessages(
                                resolved,
                                ListUtils.toArrayList(result.upsertResults)
                            )
                        )

                        val source = result.source
                        val messageCount = MessageListParams.countNotMatchingTimestamp(ts, result.messages)
                        Logger2.dev(">> ${collection.className}::loadNext(). params size: ${collection.collectionParams.nextResultSize}, count : $messageCount")

                        val prevHasNext = collection.hasNextFlag
                        // A full page means more may follow: with nextResultSize 30, a count of 30
                        // keeps hasNextFlag true, while 12 turns it false.
                        collection.hasNextFlag = messageCount >= collection.collectionParams.nextResultSize
                        val className = collection.className

                        Logger2.debug(
                            ">> $className::loadNext(). source: ${source}, messages: ${result.messages.size}, messageCount: $messageCount, prevHasNext: $prevHasNext, hasNext: ${collection.hasNextFlag}"
                        )

                        val pt = StatMeasurePoint.LOAD_NEXT
                        val ev = if (result.isCached) CacheEventType.CACHE_HIT else CacheEventType.CACHE_MISS
                        collection.appendCacheEventStat(pt, ev)
                        if (!result.isCached && result.isFinal) {
                            collection.appendCacheEventStat(pt, CacheEventType.CACHE_FETCH)
                        }

                        // Only an exactly full page updates the collection's latest state from the
                        // resolved list and confirms hasNext.
                        if (messageCount == collection.collectionParams.nextResultSize) {
                            Logger2.debug("messageCount=" + messageCount + ", nextResultSize=" + collection.collectionParams.nextResultSize)
                            collection.updateLatestFromList(resolved)
                            collection.confirmHasNext2()
                        }

                        if (collection.cachedMessages.size() != 0) {
                            // When this page turned hasNextFlag from true to false, the cache is
                            // queried again from the newest cached timestamp and any messages new
                            // to the cache are appended to the pending result.
                            if (prevHasNext && !collection.hasNextFlag) {
                                val list = collection.messageRepository
                                    .loadNextFromCacheByEnd2(collection.cachedMessages.latest()!!.createdAt)
                                val filtered = collection.cachedMessages.addNew(list)
                                if (!filtered.isEmpty()) {
                                    resultRef.get()!!.messages.addAll(filtered)
                                }
                                Logger2.debug("-- list size = ${filtered.size}")
                            }

                            Logger2.debug("source=$source, hasNoGap=$hasNoGap")

                            // The synced mark is raised to the newest cached timestamp only when
                            // the data came uncached or from a cached chunk and there was no gap
                            // before loading.
                            if ((source is CacheState.Uncached || (source is CacheState.Cache && (source as CacheState.Cache).fromChunk)) && hasNoGap) {
                                collection.latestSyncedTs.raiseTo(collection.cachedMessages.latest()!!.createdAt)
                            }
                        }
                    } else {
                        resultRef.set(PendingMessages())
                    }
                } catch (e: Exception) {
                    // Any failure is wrapped with code 0 and does not escape call, which still
                    // returns Unit.
                    exceptionRef.set(SendbirdException(0, e))
                } finally {
                    val r = UpdateResultHandler(exceptionRef, collection, handler, resultRef)
                    ResponseDispatcher.dispatch(r, collection)
                }
                Unit
            }
            else -> {
                // Stays null, so call returns null, when there is no message sender or a failure
                // has no callback to report to.
                var unit: Unit? = null
                val repo = target as MessageRepository
                val cb = argument as MessageRepository.MessageRepositoryCallback?
                try {
                    val sender = repo.messageSender
                    if (sender != null) {
                        // The sender runs with a TaggedCallback built from tag 8, the repository
                        // and the caller's callback.
                        sender.run3(TaggedCallback(8, repo, cb))
                        unit = Unit
                    }
                } catch (e: SendbirdException) {
                    Logger2.devException(e)
                    if (cb != null) {
                        // A failure to start the sync is reported to the callback as an error
                        // result instead of being thrown.
                        cb.onSyncResult(AnchorPoint.ErrorResult(e))
                        unit = Unit
                    }
                }
                unit
            }
        }
    }
}
