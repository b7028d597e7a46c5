/*
 * Runs one of four jobs picked by kind, casting target to the type that job needs, so a mismatched
 * target throws ClassCastException before any work is done. Kind 0 delegates to VibratorService,
 * kind 1 parses a fixed JSON configuration into SdkConfiguration, kind 2 brings a message
 * collection's cache in line with its repository, and any other kind restores push device info
 * from local preferences. For kind 2, an empty cache gets a blocking load around its starting
 * point, while a filled cache has its synced range compared with its messages before gaps are
 * checked and filled.
 */
package com.ixsafen.android.sdk.capture.internal.service

import android.util.Log
import app.channelquery.MessageGapParams
import collection.BaseMessageCollection
import collection.CollectionRefresher
import collection.MessageFillDispatcher
import collection.MessageFillTask
import collection.SentMessagesEmitter
import collection.SentMessagesPublisher
import com.google.gson.JsonObject
import com.ixsafen.api.client.data.SdkConfiguration
import com.sendbird.android.internal.user.PushDeviceInfo
import collection.getLatestTimestamp
import collection.getOldestTimestamp
import app.channel2.BaseChannel
import error.SendbirdException
import util.executor.ResponseDispatcher
import util.executor.ListUtils
import json.JsonConverter as JsonHelper
import log.Logger
import media.upload.DocumentHolder
import message.BaseMessage2 as ChatMessage
import storage.LocalCachePreferences as LocalPreferences
import app.model2.SessionHolder
import app.stats.CacheEventType
import app.stats.StatMeasurePoint
import java.util.concurrent.Callable

// Runs the task selected by kind against target.
internal class ServiceTaskCallable(private val target: Any, private val kind: Int) : Callable<Any?> {
    /**
     * Kind 0 returns whatever performVibration returns, kind 1 returns the parsed
     * SdkConfiguration, and every other kind returns Unit, including each early exit of kind 2.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> VibratorService.performVibration(target as VibratorService)
            1 -> {
                val holder = target as DocumentHolder
                // Sets validations.on_device.blur.max_total_retries to 1 and, under sdk_features,
                // sets enable_require_applicant_consents and enable_in_house_analytics to false;
                // these keys must match the names gson maps onto SdkConfiguration for the values
                // to reach the result.
                val blur = JsonObject()
                blur.addProperty("max_total_retries", 1)
                val onDevice = JsonObject()
                onDevice.add("blur", blur)
                val validations = JsonObject()
                validations.add("on_device", onDevice)
                val config = JsonObject()
                config.add("validations", validations)
                val features = JsonObject()
                features.addProperty("enable_require_applicant_consents", false)
                features.addProperty("enable_in_house_analytics", false)
                config.add("sdk_features", features)
                holder.gson.fromJson(config, SdkConfiguration::class.java)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val collection = target as BaseMessageCollection<BaseChannel>
                try {
                    // A SendbirdException here ends the job with Unit and leaves messagesSynced
                    // unset; any other exception propagates out of call.
                    collection.ensureInitialized()
                } catch (e: SendbirdException) {
                    return Unit
                }
                // Empty cache: load around the starting point, retrying up to three times.
                if (collection.cachedMessages.size() <= 0) {
                    val startingPoint = collection.startingPoint
                    Logger.debug("fillPreviousAndNextBlocking(). baseTs: $startingPoint")
                    // Every exception in an attempt adds one, and the loop repeats only while
                    // messages is still null, so three failures in a row end it after three
                    // attempts; once a batch is assigned, even an empty one or one whose later
                    // handling throws, the loop stops.
                    var retryCount = 0
                    var messages: List<ChatMessage>? = null
                    do {
                        try {
                            val repository = collection.messageRepository
                            Logger.debug(">> MessageRepository::loadPreviousAndNextWithoutCache()")
                            val batch = repository.loadMessagesWithoutCache2(
                                startingPoint,
                                collection.channel,
                                collection.collectionParams
                            )
                            // The CACHE_FETCH stat is recorded only for a batch marked isFinal;
                            // its messages are handled either way.
                            if (batch.isFinal) {
                                collection.appendCacheEventStat(StatMeasurePoint.GAP_CHECK, CacheEventType.CACHE_FETCH)
                            }
                            Logger.debug("fillPreviousAndNextBlocking(). messagesSize: ${batch.messages.size}")
                            messages = batch.messages
                            if (messages.isNotEmpty()) {
                                val oldestTs = getOldestTimestamp(messages)
                                val latestTs = getLatestTimestamp(messages)
                                Logger.verbose("fillPreviousAndNextBlocking(). oldestTS: $oldestTs, latestTs: $latestTs")
                                // These bounds are what the filled-cache path later compares with
                                // the oldest and latest cached createdAt.
                                collection.oldestSyncedTs.lowerTo(oldestTs)
                                collection.latestSyncedTs.raiseTo(latestTs)
                                val upserted = collection.cachedMessages.addNew(messages)
                                // With previousResultSize 30, thirty or more cached messages
                                // before the starting point set hasPrevious to true and 29 set it
                                // to false; hasNextFlag is not touched.
                                collection.hasPreviousFlag = collection.cachedMessages.countBefore(startingPoint, false) >=
                                    collection.collectionParams.previousResultSize
                                Logger.debug("++ hasPrevious=${collection.hasPreviousFlag}, hasNext=${collection.hasNextFlag}")
                                // Only a non-empty remainder after removeResolvedMessages, and a
                                // non-empty copy of the upsert results, are dispatched to
                                // listeners.
                                val changed = BaseMessageCollection.removeResolvedMessages(upserted, batch.upsertResults)
                                if (changed.isNotEmpty()) {
                                    ResponseDispatcher.dispatch(MessageFillDispatcher(collection, changed), collection)
                                }
                                val mapped = ListUtils.toArrayList(batch.upsertResults)
                                if (mapped.isNotEmpty()) {
                                    ResponseDispatcher.dispatch(SentMessagesEmitter(collection, mapped), collection)
                                }
                                // The next gap is filled from the newest cached createdAt up to
                                // Long.MAX_VALUE with hasMore true; a null latest skips this step.
                                val latest = collection.cachedMessages.latest()
                                if (latest != null) {
                                    collection.fillNextGap2(latest.createdAt, Long.MAX_VALUE, true)
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                            retryCount++
                        }
                        Logger.verbose("++ results size=${messages?.size ?: -1}, retry count=$retryCount")
                    } while (messages == null && retryCount < 3)
                    // Set after the loop whether the load succeeded or all three attempts failed.
                    collection.messagesSynced.set(true)
                    return Unit
                }
                // Cache present: check for a huge gap and fill the missing ranges.
                val oldestSynced = collection.oldestSyncedTs.get()
                val latestSynced = collection.latestSyncedTs.get()
                // The !! calls hold because an empty cache already returned above.
                val oldestCreatedAt = collection.cachedMessages.oldest()!!.createdAt
                val latestCreatedAt = if (collection.hasNextFlag) {
                    collection.cachedMessages.latest()!!.createdAt
                } else {
                    Long.MAX_VALUE
                }
                // E.g. with a next page, synced 100..900 over cached 150..800 counts as synced,
                // while synced 200..900 goes to the gap check; with hasNextFlag false the gap
                // check always runs.
                if (collection.hasNextFlag && oldestSynced <= oldestCreatedAt && latestSynced >= latestCreatedAt) {
                    Logger.debug("internalCheckHugeGapAndFillGap(). messages synced. concat event messages")
                    collection.messagesSynced.set(true)
                } else {
                    try {
                        // Besides both ends of each gap, the request carries the cached counts
                        // before oldestSynced and after latestSynced; the first count is also the
                        // hasPrevious threshold below.
                        val gapParams = MessageGapParams(
                            collection.channel.channelType,
                            collection.channel.url,
                            oldestCreatedAt,
                            oldestSynced,
                            collection.cachedMessages.countBefore(oldestSynced, true),
                            latestSynced,
                            latestCreatedAt,
                            collection.cachedMessages.countAfter(latestSynced, true)
                        )
                        val hugeGapResult = collection.messageRepository.checkHugeGap2(gapParams)
                        val result = hugeGapResult.second
                        Logger.verbose(
                            "internalCheckHugeGapAndFillGap(). hugeGap: ${hugeGapResult.first}, hasMore: [" +
                                "${result?.prevHasMore}, ${result?.nextHasMore}]"
                        )
                        Logger.verbose("size: [${result?.prevMessages?.size}, ${result?.nextMessages?.size}]")
                        // A huge gap replaces gap filling with a refresh dispatched through
                        // CollectionRefresher, leaving the synced bounds as they were.
                        if (hugeGapResult.first) {
                            ResponseDispatcher.dispatch(CollectionRefresher(collection), collection)
                            return Unit
                        }
                        // Without a result there is nothing to merge, so no gap is filled.
                        if (result == null) {
                            return Unit
                        }
                        if (result.isChunkExtended) {
                            collection.appendCacheEventStat(StatMeasurePoint.GAP_CHECK, CacheEventType.CACHE_FETCH)
                        }
                        if (result.prevMessages.isNotEmpty()) {
                            val oldestTs = getOldestTimestamp(result.prevMessages)
                            collection.oldestSyncedTs.lowerTo(oldestTs)
                            Logger.verbose("requested: ${gapParams.prevCacheCount}, received: ${result.prevMessages.size}")
                            // E.g. with 20 cached before oldestSynced, receiving 20 or more sets
                            // hasPrevious, while receiving 19 leaves it as it was.
                            if (result.prevMessages.size >= gapParams.prevCacheCount) {
                                Logger.verbose("changing hasPrevious")
                                collection.hasPreviousFlag = true
                            }
                        }
                        if (result.nextMessages.isNotEmpty()) {
                            val latestTs = getLatestTimestamp(result.nextMessages)
                            collection.latestSyncedTs.raiseTo(latestTs)
                        }
                        // Newer messages come first, and the merged list enters the cache through
                        // one addNew call.
                        val merged = ArrayList<ChatMessage>()
                        merged.addAll(result.nextMessages)
                        merged.addAll(result.prevMessages)
                        val changed = BaseMessageCollection.removeResolvedMessages(collection.cachedMessages.addNew(merged), result.upsertResults)
                        if (changed.isNotEmpty()) {
                            ResponseDispatcher.dispatch(MessageFillTask(collection, changed), collection)
                        }
                        val mapped = ListUtils.toArrayList(result.upsertResults)
                        if (mapped.isNotEmpty()) {
                            ResponseDispatcher.dispatch(SentMessagesPublisher(collection, mapped), collection)
                        }
                        val nextHasMore = result.nextHasMore
                        // Both fills run after any bound updates above, so they read the synced
                        // timestamps as changed by this result and use its hasMore flags.
                        collection.fillNextGap2(collection.latestSyncedTs.get(), latestCreatedAt, nextHasMore)
                        val prevHasMore = result.prevHasMore
                        collection.fillPreviousGap2(oldestCreatedAt, collection.oldestSyncedTs.get(), prevHasMore)
                    } catch (e: SendbirdException) {
                        Logger.verbose("hugegap exception: ${Log.getStackTraceString(e)}")
                        Logger.verbose("Manually filling gap.")
                        // If the gap check throws SendbirdException, both gaps are filled with
                        // hasMore forced to true, starting from the currently stored bounds.
                        collection.fillNextGap2(collection.latestSyncedTs.get(), latestCreatedAt, true)
                        collection.fillPreviousGap2(collection.oldestSyncedTs.get(), oldestCreatedAt, true)
                    }
                }
                Unit
            }
            else -> {
                val holder = target as SessionHolder
                val preferences = LocalPreferences.preferences
                // When preferences are null or lack the key, json stays null and pushDeviceInfo
                // keeps its current value.
                val json = if (preferences == null || !preferences.contains("KEY_PUSH_DEVICE_INFO")) {
                    null
                } else {
                    preferences.getString("KEY_PUSH_DEVICE_INFO", "")
                }
                if (json != null) {
                    holder.pushDeviceInfo = JsonHelper.instance.fromJson(PushDeviceInfo::class.java, json)
                }
                Unit
            }
        }
    }
}
