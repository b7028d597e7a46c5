/*
 * Settles the StatManager after one stats upload replies. On success it drops the uploaded stats
 * from memory and the store, records the send time and marks the sent daily records deleted. On
 * error code 403200 it switches to COLLECT_ONLY. In every case it clears isFlushing.
 */
package app.stats

import com.sendbird.android.internal.stats.DailyRecordStat
import com.sendbird.android.internal.stats.DefaultStat
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

internal class SendResponseHandler(
    private val manager: StatManager,
    private val dailyRecords: List<DailyRecordStat>,
    private val sentStats: List<DefaultStat>
) : (ApiResult<JsonObject>) -> Unit {
    override fun invoke(response: ApiResult<JsonObject>) {
        when (response) {

            is ApiResult.Success -> {
                // Keep only the stats collected after the sent batch.
                synchronized(manager.stats) {
                    // sentStats came from the head of this list, so stats added during the upload
                    // sit after skipCount; with 100 sent and 130 present, the 30 newer ones
                    // remain.
                    val skipCount = sentStats.size
                    try {
                        manager.stats.run { subList(skipCount, size).toList() }
                    } catch (e: Exception) {
                        // subList throws if the list shrank below the batch size during the
                        // upload, for example through clearAll; the list then ends empty.
                        listOf()
                    }.also {
                        manager.stats.run {
                            clear()
                            addAll(it)
                        }
                        manager.statStore.clearStats()
                        manager.statStore.saveStats(it)
                    }
                }
                manager.statStore.updateLastSentAt(System.currentTimeMillis())

                manager.dailyRecordStore.markDeleted(dailyRecords)
            }
            is ApiResult.Failure -> {
                // Any other failure leaves the stats in place, so a later sendStats uploads them
                // again.
                if (response.error.code == 403200) {
                    manager.setState(StatManager.State.COLLECT_ONLY)
                }
            }
            else -> { /* Do nothing */ }
        }
        // sendStats returns early while this flag is set, so it must be cleared on every outcome.
        manager.isFlushing.set(false)
    }
}
